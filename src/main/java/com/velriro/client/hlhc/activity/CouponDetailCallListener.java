/*
 * On click, starts the intent built by CommonUtils.tools.dialIntent for the coupon's telephone
 * number. Nothing happens if the coupon bean has not loaded yet or the number is blank.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.CommonUtils;

class CouponDetailCallListener implements View.OnClickListener {
    final CouponDetailActivity activity;

    CouponDetailCallListener(CouponDetailActivity couponDetailActivity) {
        this.activity = couponDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.activity.mBean != null) {
            String telephone = this.activity.mBean.getTelephone();
            if (!AppUtils.mUtils.isBlank(telephone)) {
                this.activity.startActivity(CommonUtils.tools.dialIntent(telephone));
            }
        }
    }
}
