/*
 * Starts listView's refresh when run; listView must not be null here.
 */
package com.velriro.client.hlhc.fragment;

class MyActivityLoadRunnable implements Runnable {
	final MyActivityFragment fragment; 

	MyActivityLoadRunnable(MyActivityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.listView.startRefresh();
	}

}
