/*
 * Runnable that calls onDone on the given fragment when run, and only when that fragment
 * implements BaseCallback; any other fragment is left alone.
 */
package com.velriro.client.hlhc.base;

import android.support.v4.app.Fragment;

import com.velriro.client.hlhc.listener.BaseCallback;

class ActivityFragmentRunnable implements Runnable {
    final BaseFragmentActivity activity;
    private final Fragment fragment;

    ActivityFragmentRunnable(BaseFragmentActivity till2, Fragment currentFragment) {
        activity = till2;
        fragment = currentFragment;
    }

    @Override
    public void run() {
        if (fragment instanceof BaseCallback) {
            ((BaseCallback) fragment).onDone();
        }
    }
}
