/*
 * Calls getData on FragmentManagerActivity_txt's current fragment when a click arrives and that
 * fragment implements DataProvider. A null or other fragment makes the click a no-op.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

import com.velriro.client.hlhc.listener.DataProvider;

class TxtNextListener implements View.OnClickListener {
    final FragmentManagerActivity_txt activity;

    TxtNextListener(FragmentManagerActivity_txt fragmentManagerActivity_txt) {
        this.activity = fragmentManagerActivity_txt;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.activity.mFragment instanceof DataProvider) {
            ((DataProvider) this.activity.mFragment).getData();
        }
    }
}
