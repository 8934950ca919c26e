/*
 * Reads an integer status from an HTTP reply and turns it into a handler message. The status is
 * read under key, or under "isSuccessed" when key is empty. A value of zero or more sends
 * successWhat, a negative value sends 12, and both carry the value in obj. A reply that did not
 * parse sends 10, and so does a transport failure.
 */
package com.velriro.client.hlhc.utils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class IntResponseCallback extends RequestCallBack<String> {
	private final Handler handler;
	private final String key;
	private final int successWhat;
	final AbsHttpHelp parser;
	IntResponseCallback ( AbsHttpHelp  parser, Handler h, String key, int successWhat ) {
		this.parser = parser;
		this.handler = h;
		this.key = key;
		this.successWhat = successWhat;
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
		// -100 stays when the field is missing, so a parsed reply without a status goes the
		// negative route and sends 12 with obj -100.
		int  success = -100;
		
		JSONObject values = parser.parseObject(result);
		if ( values !=  null && values.getInteger( successKey ) != null)
			success = values.getInteger( successKey );
		Message msg = null; 
		// The message is built even when there is no handler, but it is sent only when one exists.
		if ( handler != null ) 
			msg = handler.obtainMessage();
		else 
			msg = new Message();
		int what = 0;
		// For example, status 3 gives what = successWhat and obj 3, while status -2 gives what 12
		// and obj -2.
		if (success >= 0) {
			what = successWhat;
			msg.obj = success;
		} else if ( values != null) {
			what =  12;
			msg.obj = success;
		} else
			what =  10;
		if ( handler != null ) {
			msg.what = what;
			handler.sendMessage( msg );
		}
	}
}
