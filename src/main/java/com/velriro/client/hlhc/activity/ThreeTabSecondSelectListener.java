/*
 * On click, calls getItemAt(11) on the activity's current fragment when it implements
 * DataProvider, as the counterpart of ThreeTabFirstSelectListener's 10. A null or other fragment
 * is skipped.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

import com.velriro.client.hlhc.listener.DataProvider;

class ThreeTabSecondSelectListener implements View.OnClickListener {
    final FragmentManagerActivity_Btn_three activity;

    ThreeTabSecondSelectListener(FragmentManagerActivity_Btn_three fragmentManagerActivity_Btn_three) {
        this.activity = fragmentManagerActivity_Btn_three;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.activity.mFragment instanceof DataProvider) {
            ((DataProvider) this.activity.mFragment).getItemAt(11);
        }
    }
}
