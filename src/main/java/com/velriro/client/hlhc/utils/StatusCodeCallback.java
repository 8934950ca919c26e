/*
 * Maps an integer status in an HTTP reply to a message code and sends it with the caller's
 * requestCode in arg1 and the raw status in arg2. The status is read under key, or under
 * "isSuccessed" when key is empty. Statuses from -3 to 3 map to 410–416, any other value stays at
 * 417, and a reply that did not parse sends 10.
 */
package com.velriro.client.hlhc.utils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class StatusCodeCallback extends RequestCallBack<String> {
	private final Handler handler;
	private final String key;
	final AbsHttpHelp parser;
	private final int requestCode;
	StatusCodeCallback ( AbsHttpHelp  parser, Handler h, String key, int requestCode ) {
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
		// arg2 keeps -100 when the reply did not parse (what is 10) or has no status field (what
		// is 417). The onFailure path sends 10 without requestCode.
		int status = -100;
		// 417 is the code for any status that the switch below does not list, including -4 and
		// -100.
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
			// Negative statuses count upward from 414 as the value goes down, and statuses 0 to 3
			// map to 410 to 413; for example, status 2 is sent as what 412 with arg2 2.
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
