/*
 * Runnable that calls the tab adapter's onPageSelected with 0, running its handling for the first
 * page.
 */
package com.velriro.client.hlhc.fragment;

class OfflineActivityPageTask implements Runnable {

    final My_Activity_Offline owner;

    OfflineActivityPageTask(My_Activity_Offline activity_offline) {
        owner = activity_offline;
    }

    @Override
    public void run() {
        owner.tabAdapter.onPageSelected(0);
    }
}
