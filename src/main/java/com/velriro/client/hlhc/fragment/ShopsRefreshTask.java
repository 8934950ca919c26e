/*
 * A Runnable that starts autoRefresh on the shops fragment's listView, for code that takes a task
 * rather than a direct call.
 */
package com.velriro.client.hlhc.fragment;

class ShopsRefreshTask implements Runnable {

    final Detail_model_shops_Fragment fragment;

    ShopsRefreshTask(Detail_model_shops_Fragment detail_model_shops_fragment) {
        super();
        fragment = detail_model_shops_fragment;
    }

    @Override
    public void run() {
        fragment.listView.autoRefresh();
    }
}
