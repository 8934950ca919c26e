/*
 * Runnable that starts a pull refresh on the sign-in record list view when run.
 */
package com.velriro.client.hlhc.fragment;

class SignRecordRefreshTask implements Runnable {

    final MySignRecord owner;

    SignRecordRefreshTask(MySignRecord mysignrecord) {
        owner = mysignrecord;
    }

    @Override
    public void run() {
        owner.listView.startRefresh();
    }
}
