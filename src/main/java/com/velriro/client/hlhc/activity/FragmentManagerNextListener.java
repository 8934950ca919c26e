/*
 * Does the same as FragmentManagerActionListener: a click calls getData on the activity's current
 * fragment if it implements DataProvider. Otherwise, including when no fragment is set, the click
 * does nothing.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

import com.velriro.client.hlhc.listener.DataProvider;

class FragmentManagerNextListener implements View.OnClickListener {
    final FragmentManagerActivity_Btn activity;

    FragmentManagerNextListener(FragmentManagerActivity_Btn fragmentManagerActivity_Btn) {
        this.activity = fragmentManagerActivity_Btn;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.activity.mFragment instanceof DataProvider) {
            ((DataProvider) this.activity.mFragment).getData();
        }
    }
}
