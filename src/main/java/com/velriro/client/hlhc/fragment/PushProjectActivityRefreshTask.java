/*
 * Runnable whose only action is to call startRefresh on the PushProjectActivityFragment's listView
 * when it runs.
 */
package com.velriro.client.hlhc.fragment;

class PushProjectActivityRefreshTask implements Runnable {

	final PushProjectActivityFragment fragment;

	PushProjectActivityRefreshTask(PushProjectActivityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.listView.startRefresh();
	}

}
