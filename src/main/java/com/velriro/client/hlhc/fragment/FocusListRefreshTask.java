/*
 * Runnable that starts a pull refresh on the focus fragment's list view when run.
 */
package com.velriro.client.hlhc.fragment;

class FocusListRefreshTask implements Runnable {

    final MyFocusFragment owner;

    FocusListRefreshTask(MyFocusFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listView.startRefresh();
    }
}
