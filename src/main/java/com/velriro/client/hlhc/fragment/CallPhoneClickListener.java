/*
 * Click handler that opens the dialer for the telephone of the detail screen's activity bean,
 * reading the number from the detail object on each click.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;

import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.CommonUtils;
import com.velriro.client.hlhc.utils.ToastUtils;

class CallPhoneClickListener implements View.OnClickListener {
	final YxEvent_Detail detail;

	CallPhoneClickListener(YxEvent_Detail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		// A blank number shows a toast instead of starting a dial intent with nothing to call.
		if (AppUtils.mUtils.isBlank(detail.activity5.getTelephone())) {
			ToastUtils.Utils.showMessage(detail.context, "暂无联系电话");
		} else {
			Intent intent = CommonUtils.tools.dialIntent(detail.activity5
					.getTelephone());
			detail.startActivity(intent);
		}
	}
}
