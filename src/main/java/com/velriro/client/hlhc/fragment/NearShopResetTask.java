/*
 * Moves the nearby shop list back to row 0 and then starts a pull refresh, so reloading starts
 * from the top.
 */
package com.velriro.client.hlhc.fragment;

class NearShopResetTask implements Runnable {

    final Near_shop_Fragment owner;

    NearShopResetTask(Near_shop_Fragment near_shop_fragment) {
        owner = near_shop_fragment;
    }

    @Override
    public void run() {
        owner.listView.setSelection(0);
        owner.listView.startRefresh();
    }
}
