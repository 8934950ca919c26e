/*
 * On click, dials the product's contact phone, or shows a "no contact phone" toast when the number
 * is empty.
 */
package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.view.View;

import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.CommonUtils;
import com.velriro.client.hlhc.utils.ToastUtils;

class ProduceDetailCallListener implements View.OnClickListener {
	final  ProduceDetailActivity activity;
	ProduceDetailCallListener(ProduceDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (AppUtils.mUtils.isEmpty(activity. mCommonbean.getPhone())) {
			ToastUtils.Utils.showMessage(activity.mContext, "暂无联系电话");
		} else {
			// Only reached with a non-empty phone; CommonUtils builds the dial intent and the
			// activity starts it.
			Intent i = CommonUtils.tools.dialIntent(
					activity.mCommonbean.getPhone());
			activity.startActivity(i);
		}
	}
}
