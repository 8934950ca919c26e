/*
 * Starts listView's refresh when run; listView must not be null.
 */
package com.velriro.client.hlhc.fragment;

class MyCoinRecordRunnable implements Runnable {
	final MyCoinRecord fragment;
	MyCoinRecordRunnable(MyCoinRecord fragment){
		this.fragment = fragment;
	}
	@Override
	public void run() {
		fragment.listView.startRefresh();
	}
}
