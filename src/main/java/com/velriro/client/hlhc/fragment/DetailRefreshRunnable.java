/*
 * Task that, when run, starts an auto-refresh on the activity detail fragment's list view.
 */
package com.velriro.client.hlhc.fragment;

class DetailRefreshRunnable implements Runnable {

	final Detail_model_activity_Fragment fragment;

	DetailRefreshRunnable(Detail_model_activity_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.listView.autoRefresh();
	}
}
