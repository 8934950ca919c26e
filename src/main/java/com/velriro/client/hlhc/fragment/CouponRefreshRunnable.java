/*
 * Task that, when run, starts an auto-refresh on the coupon fragment's list view.
 */
package com.velriro.client.hlhc.fragment;

class CouponRefreshRunnable implements Runnable {

	final CouponFragment fragment;

	CouponRefreshRunnable(CouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.listView.autoRefresh();
	}
}
