/*
 * Runnable that starts the refresh of the product search-result fragment's list view when it is
 * run.
 */
package com.velriro.client.hlhc.fragment;

class ProduceFragmentRefreshTask  implements Runnable {
    ProduceFragmentRefreshTask(Search_resultl_produce_Fragment fragment) {
        this.fragment=fragment;
    }

    public void run() {
        this.fragment.listView.startRefresh();
    }

    final Search_resultl_produce_Fragment fragment;
}
