/*
 * Starts a purchase for the shown product once the user is logged in: a product with an outside
 * link opens that URL, and any other product gets a one-item OrderBean handed to
 * FragmentManagerActivity_Btn.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

import com.velriro.client.hlhc.bean.OrderBean;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.CommonUtils;
import com.velriro.client.hlhc.utils.ShareLoginHelper;

class ProduceDetailOrderListener implements View.OnClickListener {
	final  ProduceDetailActivity activity;
	ProduceDetailOrderListener(ProduceDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (ShareLoginHelper.mHelp.checkLoggedIn(activity.app, activity.mContext)) {
			if (!AppUtils.mUtils.isEmpty(activity. mCommonbean.getOutLinkerUrl())) { // 跳转外链
				CommonUtils.tools.openUrl(activity.mContext, activity.mCommonbean.getOutLinkerUrl());
			} else {
				// The order copies shop and goods fields from mCommonbean with a fixed quantity of
				// "1"; the goods id becomes a string by concatenation, e.g. 57 becomes "57".
				OrderBean bean = new OrderBean();
				bean.setShopName(activity.mCommonbean.getShopName());
				bean.setGoodName(activity. mCommonbean.getName());
				bean.setNum("1");
				bean.setGoodsId(activity.mCommonbean.getId() + "");
				bean.setGoodPrice(activity.mCommonbean.getPurchasePrice());
				bean.setGetType(2);
				bean.setShopId(activity. mCommonbean.getShopId());
				activity.goActivityForBundleBean(
						FragmentManagerActivity_Btn.class,
						6, null,
						bean);
			}
		}
	}
}
