/*
 * Runnable that starts a refresh on the message activity's mListView_p, which must already exist.
 */
package com.velriro.client.hlhc.activity;

class PersonMessageRefreshTask implements Runnable{

	private final MyPersonMessageActivity activity;
	PersonMessageRefreshTask(MyPersonMessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		this.activity.mListView_p.refresh();
	}
}
