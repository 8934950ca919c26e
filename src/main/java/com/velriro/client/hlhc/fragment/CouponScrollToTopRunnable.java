/*
 * Task that scrolls the coupon list back to its first row and then starts an auto-refresh.
 */
package com.velriro.client.hlhc.fragment;

class CouponScrollToTopRunnable implements Runnable {

	final CouponFragment fragment;
	
	CouponScrollToTopRunnable(CouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.listView.setSelection(0);
		fragment.listView.autoRefresh();
	}

}
