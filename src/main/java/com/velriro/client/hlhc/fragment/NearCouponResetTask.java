/*
 * Scrolls the nearby coupon list back to its first row, then starts a pull refresh, so the reload
 * begins from the top.
 */
package com.velriro.client.hlhc.fragment;

class NearCouponResetTask implements Runnable {

    final Near_coupon_Fragment owner;

    NearCouponResetTask(Near_coupon_Fragment near_coupon_fragment) {
        owner = near_coupon_fragment;
    }

    @Override
    public void run() {
        owner.listView.setSelection(0);
        owner.listView.startRefresh();
    }
}
