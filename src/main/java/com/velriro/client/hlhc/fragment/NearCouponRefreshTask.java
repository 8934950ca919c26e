/*
 * Runnable that starts a pull refresh on the nearby coupon list view when run.
 */
package com.velriro.client.hlhc.fragment;

class NearCouponRefreshTask implements Runnable {

    final Near_coupon_Fragment owner;

    NearCouponRefreshTask(Near_coupon_Fragment near_coupon_fragment) {
        owner = near_coupon_fragment;
    }

    @Override
    public void run() {
        owner.listView.startRefresh();
    }
}
