/*
 * Only calls the chat activity's Refresh, so that a reload can be posted as a Runnable.
 */
package com.velriro.client.hlhc.activity;

class ChatRefreshRunnable implements Runnable{

	final ChatActivity activity;
	
	ChatRefreshRunnable(ChatActivity ctx){
		activity = ctx;
	}
	
	@Override
	public void run() {
		activity.Refresh();
	}
}
