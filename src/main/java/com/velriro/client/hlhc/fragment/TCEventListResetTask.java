/*
 * Runnable that scrolls the event list back to its first row and then starts a refresh, so the
 * refresh begins from the top.
 */
package com.velriro.client.hlhc.fragment;

class TCEventListResetTask implements Runnable {
    TCEventListResetTask(TCEventFragment fragment) {
        this.fragment=fragment;
    }

    public void run() {
        this.fragment.listView.setSelection(0);
        this.fragment.listView.startRefresh();
    }

    final TCEventFragment fragment;
}
