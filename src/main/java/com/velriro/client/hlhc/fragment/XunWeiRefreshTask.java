/*
 * Runnable that starts the refresh of the fragment's list view.
 */
package com.velriro.client.hlhc.fragment;

class XunWeiRefreshTask implements Runnable {
    XunWeiRefreshTask(XunWeiFragment fragment) {
        this.fragment=fragment;
    }

    public void run() {

        this.fragment.listView.startRefresh();
    }
    final XunWeiFragment fragment;
}
