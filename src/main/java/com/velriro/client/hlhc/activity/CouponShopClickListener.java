/*
 * On click, opens the shop detail screen for the coupon's shop. It passes a Commonbean holding
 * only the shop id and name, with a type extra of 301.
 */
package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.view.View;

import com.velriro.client.hlhc.bean.Commonbean;

/**
 * 进入商家界面
 * 
 *
 */
class CouponShopClickListener implements View.OnClickListener {
	final CouponDetailActivity activity;
	CouponShopClickListener(CouponDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		
		// While mBean is null the click does nothing.
		if (activity.mBean != null) {
			Commonbean mCommonbean = new Commonbean();
			mCommonbean.setId(activity.mBean.getShopid());
			mCommonbean.setShopName(activity.mBean.getShopname());
			Intent intent = new Intent(activity.mContext,
					GPZDetailActivity.class);
			intent.putExtra("type", 301);
			intent.putExtra("bean", mCommonbean);
			activity.startActivity(intent);
		}
	}
}
