/*
 * Parses an HTTP reply into one object of type and sends it in obj with successWhat. When key is
 * set, the field with that name is converted; when key is null, the whole body is. A missing or
 * unparsable value sends 12 with no obj, and a transport failure sends 10.
 */
package com.velriro.client.hlhc.utils;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ObjectResponseCallback extends RequestCallBack<String> {
	private final Handler handler;
	private final String key;
	private final Class type;
	final AbsHttpHelp parser;
	private final int successWhat;
	ObjectResponseCallback ( AbsHttpHelp  parser, Handler h, String key, Class type, int successWhat ) {
		this.parser = parser;
		this.handler = h;
		this.key = key;
		this.type = type;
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
		Object v = null;
		if ( key != null ) {
			JSONObject values = parser.parseObject(result);
			if (values != null)
				v = values.getObject(key , type);
		} else 
			v = parser.parseObject(result, type);
		Message msg = null;
		if ( handler != null ) 
			msg = handler.obtainMessage();
		else 
			msg = new Message();
		// Only null counts as failure here, and the object itself is never checked.
		if (v != null ) {
			msg.what = successWhat;
			msg.obj = v;
		} else {
			msg.what = 12;
		}
		if ( handler != null ) 
			handler.sendMessage( msg );
	}
}
