package com.velriro.client.hlhc.utils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Maps an integer status field to a message. what is the mapped code, arg1 is the caller's
 * requestCode and arg2 is the raw status.
 */
class ExtendedStatusCallback extends RequestCallBack<String> {
	private final Handler handler;
	private final String key;
	final AbsHttpHelp parser;
	private final int requestCode;
	ExtendedStatusCallback ( AbsHttpHelp  parser, Handler h, String key, int requestCode ) {
		this.parser = parser;
		this.handler = h;
		this.key = key;
		this.requestCode = requestCode;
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
		// 417 remains for statuses outside -4 to 3. -100 stays in arg2 when the reply did not
		// parse, and then what is 10, or when it has no status field, and then what is 417.
		int status = -100;
		int code = 417;
		JSONObject  values = parser.parseObject(result);
		if ( values != null) {
			String successKey = "isSuccessed";
			if ( !TextUtils.isEmpty( key ) )
				successKey = key;
			Integer s = values.getInteger( successKey );
			if ( s != null )
				status = s;
			// maps the server status to a handler message code
			switch (status) {
			// -4 maps to 418 only here. StatusCodeCallback has no such case, so -4 there yields
			// 417.
			case -4:
				code = 418;
				break;
			case -3:
				code = 416;
				break;
			case -2:
				code = 415;
				break;
			case -1:
				code = 414;
				break;
			case 0:
				code = 410;
				break;
			case 1:
				code = 411;
				break;
			case 2:
				code = 412;
				break;
			case 3:
				code = 413;
				break;
			default:
				break;
			}
		} else 
			code = 10;
		if ( handler != null ) {
			Message msg = handler.obtainMessage();
			msg.what = code;
			msg.arg1 = requestCode;
			msg.arg2 = status;
			handler.sendMessage(msg);
		}
	}
}
