/*
 * Closes the coupon detail screen when the attached view is clicked, by finishing the owning
 * activity.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

/**
 * 返回
 * 
 *
 */
class CouponBackClickListener implements View.OnClickListener {
	final CouponDetailActivity activity;
	
	CouponBackClickListener(CouponDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
