/*
 * Runnable that shows the activity's progress dialog and then requests the coupon detail over
 * HTTP, with the reply sent to the activity's handler.
 */
package com.velriro.client.hlhc.activity;

import com.velriro.client.hlhc.bean.CouponBean;

class CouponLoadTask implements Runnable {
	final CouponDetailActivity activity;
	
	CouponLoadTask(CouponDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.mDialog.show();
		activity.mAbsHttpHelp.getCouponDetail(activity.mHandler, activity.getCouponParams(),
				CouponBean.class,11);
	}
}
