/*
 * Runnable that calls onDone on FragmentManagerActivity_txt's current fragment if it implements
 * BaseCallback, checking the fragment at run time.
 */
package com.velriro.client.hlhc.activity;

import com.velriro.client.hlhc.listener.BaseCallback;

class TxtRefreshListener implements Runnable {
    final FragmentManagerActivity_txt activity;

    TxtRefreshListener(FragmentManagerActivity_txt fragmentManagerActivity_txt) {
        this.activity = fragmentManagerActivity_txt;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.activity.mFragment instanceof BaseCallback) {
            ((BaseCallback) this.activity.mFragment).onDone();
        }
    }
}
