/*
 * On click, shows the share panel and anchors it to the top-level view of the activity's window.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

/**
 * 分享
 * 
 *
 */
class CouponShareClickListener implements View.OnClickListener {
	final CouponDetailActivity activity;
	
	CouponShareClickListener(CouponDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		View container = activity.mContext.getWindow().getDecorView();
		activity.mShareHelp.show(activity.mContext, container);

	}
}
