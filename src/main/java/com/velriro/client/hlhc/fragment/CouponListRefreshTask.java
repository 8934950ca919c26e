/*
 * Runnable that starts the refresh on the coupon result fragment's list view when run.
 */
package com.velriro.client.hlhc.fragment;

class CouponListRefreshTask implements Runnable {
    CouponListRefreshTask(Searchl_result_coupon_Fragment fragment) {
        this.fragment=fragment;
    }

    public void run() {
        this.fragment.listView.startRefresh();
    }
    final Searchl_result_coupon_Fragment fragment;
}
