/*
 * Runnable that starts the focus list's pull refresh and then registers the fragment's focus
 * broadcast receiver.
 */
package com.velriro.client.hlhc.fragment;

class FocusRefreshTask implements Runnable {

    final MyFocusFragment owner;

    FocusRefreshTask(MyFocusFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listView.startRefresh();
        owner.registerFocusReceiver();
    }
}
