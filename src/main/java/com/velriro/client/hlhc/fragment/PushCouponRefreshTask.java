/*
 * Runnable whose only action is to call startRefresh on the PushCouponFragment's listView.
 */
package com.velriro.client.hlhc.fragment;

class PushCouponRefreshTask implements Runnable {

	final PushCouponFragment fragment;

	PushCouponRefreshTask(PushCouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.listView.startRefresh();
	}

}
