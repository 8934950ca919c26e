/*
 * Runnable that calls onDone on the activity's mFragment, reading that field when it runs rather
 * than at construction.
 */
package com.velriro.client.hlhc.activity;

class MyCoinFragmentRefreshRunnable implements Runnable {
    final  MyCoinFragmentActivity myCoinFragmentActivity;

    MyCoinFragmentRefreshRunnable(MyCoinFragmentActivity myCoinFragmentActivity) {
        this.myCoinFragmentActivity = myCoinFragmentActivity;
    }

    @Override
    public void run() {
        myCoinFragmentActivity.mFragment.onDone();
    }
}
