/*
 * Runnable whose only action is to call startRefresh on the PushOfflineFragment's listView.
 */
package com.velriro.client.hlhc.fragment;

class PushOfflineRefreshTask implements Runnable {

	final PushOfflineFragment fragment;

	PushOfflineRefreshTask(PushOfflineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.listView.startRefresh();
	}

}
