/*
 * Runnable that calls startRefresh on the coupon result fragment's list view, which must already
 * be set.
 */
package com.velriro.client.hlhc.fragment;

class CouponListUpdateTask implements Runnable {
    CouponListUpdateTask(Searchl_result_coupon_Fragment fragment) {
        this.fragment=fragment;
    }

    public void run() {
        this.fragment.listView.startRefresh();
    }

    final Searchl_result_coupon_Fragment fragment;
}
