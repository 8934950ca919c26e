/*
 * Runnable that tells the activity's tabs adapter that page index 0 is selected, which runs its
 * page-selected handling for the first tab.
 */
package com.velriro.client.hlhc.activity;

class MyCollectSelectFirstRunnable implements Runnable {
    final MyCollectActivity myCollectActivity;

    MyCollectSelectFirstRunnable(MyCollectActivity myCollectActivity) {
        this.myCollectActivity = myCollectActivity;
    }

    @Override
    public void run() {
        myCollectActivity.mTabsAdapter.onPageSelected(0);
    }
}
