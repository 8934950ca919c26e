/*
 * Shows a fixed under-development toast on click. No other work is done.
 */
package com.velriro.client.hlhc.fragment;

import android.view.View;

import com.velriro.client.hlhc.utils.ToastUtils;

class OrderPayDevelopingClickListener implements View.OnClickListener {

    final OrderPay_Fragment fragment;

    OrderPayDevelopingClickListener(OrderPay_Fragment orderpayfragment) {
        fragment = orderpayfragment;
    }

    @Override
    public void onClick(View view) {
        ToastUtils.Utils.showToastText("正在开发中,敬请期待！", fragment.context);
    }
}
