/*
 * A Runnable that starts autoRefresh on GPZFragment's listView.
 */
package com.velriro.client.hlhc.fragment;

class GPZRefreshTask implements Runnable {

    final GPZFragment fragment;

    GPZRefreshTask(GPZFragment gpzfragment) {
        super();
        fragment = gpzfragment;
    }

    @Override
    public void run() {
        fragment.listView.autoRefresh();
    }
}
