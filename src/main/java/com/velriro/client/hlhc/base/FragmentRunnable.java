/*
 * When run, calls onDone on the second fragment passed in if it implements BaseCallback; the
 * BaseFragment passed first is stored but not used in run.
 */
package com.velriro.client.hlhc.base;

import android.support.v4.app.Fragment;

import com.velriro.client.hlhc.listener.BaseCallback;

class FragmentRunnable implements Runnable {
    final BaseFragment fragment;
    private final Fragment fragment2;

    FragmentRunnable(BaseFragment till, Fragment temp) {
        fragment = till;
        fragment2 = temp;
    }

    @Override
    public void run() {
        if (fragment2 instanceof BaseCallback) {
            ((BaseCallback) fragment2).onDone();
        }
    }
}
