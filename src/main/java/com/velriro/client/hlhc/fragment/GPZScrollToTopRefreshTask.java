/*
 * Scrolls GPZFragment's list to the first row and then starts its autoRefresh, in that order.
 */
package com.velriro.client.hlhc.fragment;

class GPZScrollToTopRefreshTask implements Runnable {

    final GPZFragment fragment;

    GPZScrollToTopRefreshTask(GPZFragment gpzfragment) {
        super();
        fragment = gpzfragment;
    }

    @Override
    public void run() {
        fragment.listView.setSelection(0);
        fragment.listView.autoRefresh();
    }
}
