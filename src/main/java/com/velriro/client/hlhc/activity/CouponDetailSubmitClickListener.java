/*
 * Sends the collect request for the shown coupon on click, provided the user passes the login
 * check and the coupon bean is loaded. A progress dialog reading "submitting" is shown first.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

import com.velriro.client.hlhc.utils.LoginHelp;

class CouponDetailSubmitClickListener implements View.OnClickListener {
    final CouponDetailActivity activity;

    CouponDetailSubmitClickListener(CouponDetailActivity couponDetailActivity) {
        this.activity = couponDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (LoginHelp.mHelp.checkLogin(this.activity.app, this.activity.mContext) && this.activity.mBean != null) {
            this.activity.mDialog.setMessage("提交中.....");
            this.activity.mDialog.show();
            // Stored before the request starts, so it is already in place whenever the reply
            // reaches mHandler.
            this.activity.requestType = 1;
            this.activity.mAbsHttpHelp.collect(this.activity.mHandler, this.activity.getCollectParams(), 11);
        }
    }
}
