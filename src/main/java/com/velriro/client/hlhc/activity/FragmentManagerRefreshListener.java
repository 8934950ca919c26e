/*
 * Runnable that calls onDone on the activity's current fragment when that fragment implements
 * BaseCallback. The fragment is looked up when run executes, not when this object is built.
 */
package com.velriro.client.hlhc.activity;

import com.velriro.client.hlhc.listener.BaseCallback;

class FragmentManagerRefreshListener implements Runnable {
    final FragmentManagerActivity_Btn activity;

    FragmentManagerRefreshListener(FragmentManagerActivity_Btn fragmentManagerActivity_Btn) {
        this.activity = fragmentManagerActivity_Btn;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.activity.mFragment instanceof BaseCallback) {
            ((BaseCallback) this.activity.mFragment).onDone();
        }
    }
}
