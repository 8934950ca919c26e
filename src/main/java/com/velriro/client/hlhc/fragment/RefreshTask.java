/*
 * A Runnable that calls the home fragment's refreshData, so a refresh can be posted to run later.
 */
package com.velriro.client.hlhc.fragment;

class RefreshTask implements Runnable {
	final Home_Home_Fragment fragment;

	RefreshTask(Home_Home_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.refreshData();
	}
}
