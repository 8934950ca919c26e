/*
 * Posted 50 ms after a send or failed-delete result, this task reloads the chat activity and then
 * sends a local broadcast with the send-message action.
 */
package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

class ChatRefreshAfterSendTask implements Runnable{

	final ChatMessageHandler handler;
	
	ChatRefreshAfterSendTask( ChatMessageHandler handler ){
		this.handler = handler;
	}
	@Override
	public void run() {
		handler.activity.Refresh();
		
		Intent intent2 = new Intent("com.velriro.lhxs.action.send.msg");
		LocalBroadcastManager.getInstance(handler.activity.mContext).sendBroadcast(intent2);
	}
}
