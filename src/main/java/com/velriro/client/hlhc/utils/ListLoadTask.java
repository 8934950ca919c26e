/*
 * Loads a list synchronously through parser.getJSONArray and reports to the handler. A non-empty
 * result replaces the contents of target and sends successWhat. An empty or null result leaves
 * target unchanged and sends 13, with successWhat in arg1 so the receiver can tell which load came
 * back empty.
 */
package com.velriro.client.hlhc.utils;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class ListLoadTask implements Runnable {

	private final Class itemType;
	private final Handler handler;
	private final List target;
	private final int successWhat;
	final AbsHttpHelp parser;
	private final String url;

	ListLoadTask ( AbsHttpHelp  parser, String url, Class itemType, Handler h, List target, int successWhat ) {
		this.parser = parser;
		this.url = url;
		this.itemType = itemType;
		this.handler = h;
		this.target = target;
		this.successWhat = successWhat;
	}
	@SuppressWarnings( "unchecked" )
	@Override
	public void run() {
		List results = parser.getJSONArray(url, itemType);
		Message msg = null;
		if ( handler != null) 
			msg = handler.obtainMessage();
		else
			msg = new Message();
		if (results != null && results.size() > 0) {
			// target is changed on the thread that runs this task, before the message is sent.
			target.clear();
			target.addAll(results);
			msg.what = successWhat;
		} else {
			msg.what = 13;
			msg.arg1 = successWhat;
		}
		if ( msg != null && handler != null)
			handler.sendMessage(msg);
	}

}
