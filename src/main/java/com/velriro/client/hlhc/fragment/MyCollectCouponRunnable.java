/*
 * Starts listView's refresh on MyCollectCouponFragment when run; listView must not be null.
 */
package com.velriro.client.hlhc.fragment;

class MyCollectCouponRunnable implements Runnable {

	final MyCollectCouponFragment fragment;
	MyCollectCouponRunnable(MyCollectCouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.listView.startRefresh();
	}

}
