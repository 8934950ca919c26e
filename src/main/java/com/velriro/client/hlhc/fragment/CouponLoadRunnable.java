/*
 * Starts the coupon fragment's list view refresh when run; listView must already exist at that
 * point.
 */
package com.velriro.client.hlhc.fragment;

class CouponLoadRunnable implements Runnable {
    final Detail_model_coupon_Fragment couponFragment;

    CouponLoadRunnable(Detail_model_coupon_Fragment detail_model_coupon_fragment) {
        couponFragment = detail_model_coupon_fragment;
    }

    public void run() {
        couponFragment.listView.startRefresh();
    }
}
