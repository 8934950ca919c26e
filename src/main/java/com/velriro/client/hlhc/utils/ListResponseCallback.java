/*
 * Parses an HTTP reply into a list of type, read under key, and copies it into the caller's
 * results list. A non-empty list replaces results and sends successWhat. An empty list clears
 * results and sends 13. A reply that did not parse leaves results as it was and sends 10. These
 * last two carry successWhat in arg1, while a transport failure sends 10 without it.
 */
package com.velriro.client.hlhc.utils;

import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

class ListResponseCallback extends RequestCallBack<String> {
	private final Handler handler;
	private final String key;
	private final Class type;
	private final List results;
	private final int successWhat;
	final AbsHttpHelp parser;
	ListResponseCallback ( AbsHttpHelp  parser, Handler h, String key, Class type, List results, int successWhat ) {
		this.parser = parser;
		this.handler = h;
		this.key = key;
		this.type = type;
		this.results = results;
		this.successWhat = successWhat;
	}
	
	@Override
	public void onFailure( HttpException error, String msg ) {
		parser.log.e("----fail---"+msg);
		if ( handler != null ) 
			handler.sendEmptyMessage( 10 );
	}
	

	@SuppressWarnings( "unchecked" )
	@Override
	public void onSuccess( ResponseInfo<String> result ) {
		parser.log.e("----onSuccess---" + result.result);
		List resultList = parser.parseArray(result, key , type);
		Message msg = null;
		if ( handler != null ) 
			msg = handler.obtainMessage();
		else 
			msg = new Message();
		if (resultList != null ) {
			int size = resultList.size();
			// The list is cleared before the size check, so an empty reply also empties the list
			// the caller holds.
			results.clear();
			if ( size > 0) {
				results.addAll(resultList);
				msg.what = successWhat;
			} else {
				msg.what = 13;
				msg.arg1 = successWhat;
			}
		} else  {
			msg.arg1 = successWhat;
			msg.what = 10;
		}
		
		if ( handler != null ) 
			handler.sendMessage( msg );
	}
}
