/*
 * Runnable that starts the refresh of the fragment's list view when run.
 */
package com.velriro.client.hlhc.fragment;

class XXActivityRefreshTask implements Runnable {
    XXActivityRefreshTask(XXActivityFragment fragment) {
        this.fragment=fragment;
    }

    public void run() {
        this.fragment.listView.startRefresh();
    }

    final XXActivityFragment fragment;
}
