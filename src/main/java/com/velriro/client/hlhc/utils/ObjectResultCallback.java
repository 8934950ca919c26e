/*
 * Parses an HTTP reply into one object of type and sends it in obj with successWhat. With a key,
 * only that field is converted; with a null key, the whole body is. It differs from
 * ObjectResponseCallback only when no value comes out: it then sends 12 with obj set to the
 * Integer -10. A transport failure sends 10.
 */
package com.velriro.client.hlhc.utils;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ObjectResultCallback extends RequestCallBack<String> {
	private final Handler handler;
	private final String key;
	private final Class type;
	final AbsHttpHelp parser;
	private final int successWhat;
	ObjectResultCallback ( AbsHttpHelp  parser, Handler h, String key, Class type, int successWhat ) {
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
		if (v != null ) {
			msg.what = successWhat;
			msg.obj = v;
		} else {
			// -10 is boxed to an Integer, so receivers that read obj must expect an Integer rather
			// than the parsed type.
			msg.obj = -10;
			msg.what = 12;
		}
		if ( handler != null ) 
			handler.sendMessage( msg );
	}
}
