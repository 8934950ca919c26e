/*
 * Runnable that calls onDone on FragmentManagerActivity_Btn_three's current fragment when it
 * implements BaseCallback. The fragment is read when run executes, not when this object is made.
 */
package com.velriro.client.hlhc.activity;

import com.velriro.client.hlhc.listener.BaseCallback;

class ThreeTabRefreshListener implements Runnable {
    final FragmentManagerActivity_Btn_three activity;

    ThreeTabRefreshListener(FragmentManagerActivity_Btn_three fragmentManagerActivity_Btn_three) {
        this.activity = fragmentManagerActivity_Btn_three;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.activity.mFragment instanceof BaseCallback) {
            ((BaseCallback) this.activity.mFragment).onDone();
        }
    }
}
