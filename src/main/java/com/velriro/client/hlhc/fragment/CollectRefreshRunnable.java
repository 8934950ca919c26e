/*
 * Task that, when run, starts an auto-refresh on the collect fragment's list view.
 */
package com.velriro.client.hlhc.fragment;

class CollectRefreshRunnable implements Runnable {

	final CollectSJ_SPFragment fragment;

	CollectRefreshRunnable(CollectSJ_SPFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.listView.autoRefresh();
	}
}
