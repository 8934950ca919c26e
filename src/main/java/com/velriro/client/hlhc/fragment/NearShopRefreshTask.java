/*
 * Runnable that starts a pull refresh on the nearby shop list view when run.
 */
package com.velriro.client.hlhc.fragment;

class NearShopRefreshTask implements Runnable {

    final Near_shop_Fragment owner;

    NearShopRefreshTask(Near_shop_Fragment near_shop_fragment) {
        owner = near_shop_fragment;
    }

    @Override
    public void run() {
        owner.listView.startRefresh();
    }
}
