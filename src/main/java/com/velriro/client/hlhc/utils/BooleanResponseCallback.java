/*
 * Turns an HTTP reply into one of three handler messages. A transport failure sends 10. A parsed
 * reply whose flag, read under key or under "isSuccessed" when key is empty, is true sends 8.
 * Anything else sends 9. With a null handler nothing is sent.
 */
package com.velriro.client.hlhc.utils;

import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class BooleanResponseCallback  extends RequestCallBack<String> {
	private final Handler handler;
	private final String key;
	final AbsHttpHelp parser;
	BooleanResponseCallback ( AbsHttpHelp  parser, Handler h, String key ) {
		this.parser = parser;
		this.handler = h;
		this.key = key;
	}
	
	@Override
	public void onFailure( HttpException error, String msg ) {
		parser.log.e("----fail---"+msg);
		if ( handler != null ) 
			handler.sendEmptyMessage( 10 );
	}
	
	@Override
	public void onSuccess( ResponseInfo<String> result ) {
		parser.log.e("----onSuccess---" + result.result);
		String successKey = "isSuccessed";
		if ( !TextUtils.isEmpty( key ) )
			successKey = key;
		JSONObject values = parser.parseObject(result);
		boolean  success = false;
		// A reply that did not parse, or that has no flag, counts as false and so leads to 9.
		if ( values != null)
			success = Boolean.TRUE.equals( values.getBoolean( successKey ) );
		if (success ) {
			if ( handler != null ) 
				handler.sendEmptyMessage( 8 );
		} else {
			if ( handler != null ) 
				handler.sendEmptyMessage( 9 );
		}
	}
}
