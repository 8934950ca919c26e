/*
 * On click, asks the activity's current fragment for its data, but only when that fragment
 * implements DataProvider. instanceof is false for null, so having no fragment is also skipped.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

import com.velriro.client.hlhc.listener.DataProvider;

class FragmentManagerActionListener implements View.OnClickListener {
    final FragmentManagerActivity_Btn activity;

    FragmentManagerActionListener(FragmentManagerActivity_Btn fragmentManagerActivity_Btn) {
        this.activity = fragmentManagerActivity_Btn;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.activity.mFragment instanceof DataProvider) {
            ((DataProvider) this.activity.mFragment).getData();
        }
    }
}
