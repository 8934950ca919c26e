/*
 * Runnable that scrolls the list to its first row and then starts a refresh, in that order.
 */
package com.velriro.client.hlhc.fragment;

class XXActivityResetTask implements Runnable {
    XXActivityResetTask(XXActivityFragment fragment) {
        this.fragment=fragment;
    }

    public void run() {
        this.fragment.listView.setSelection(0);
        this.fragment.listView.startRefresh();
    }
    final XXActivityFragment fragment;
}
