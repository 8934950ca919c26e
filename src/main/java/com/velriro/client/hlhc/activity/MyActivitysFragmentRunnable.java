/*
 * Runnable that calls onDone on the BaseFragment fixed at construction, so a fragment's completion
 * step can be posted and run later, for example from a handler.
 */
package com.velriro.client.hlhc.activity;

import com.velriro.client.hlhc.base.BaseFragment;

class MyActivitysFragmentRunnable implements Runnable {
    final MyActivitys myActivitys;
    private final BaseFragment fragment;

    /**
     * 构造函数
     * @param myActivitys       MyActivitys
     * @param baseFragment      BaseFragment
     */
    MyActivitysFragmentRunnable(MyActivitys myActivitys, BaseFragment baseFragment) {
        this.myActivitys = myActivitys;
        this.fragment = baseFragment;
    }

    @Override
    public void run() {
        this.fragment.onDone();
    }
}
