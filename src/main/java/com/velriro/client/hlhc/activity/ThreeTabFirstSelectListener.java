/*
 * On click, calls getItemAt(10) on the activity's current fragment if it implements DataProvider;
 * ThreeTabSecondSelectListener does the same with 11. Other fragments, or no fragment at all, are
 * ignored.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

import com.velriro.client.hlhc.listener.DataProvider;

class ThreeTabFirstSelectListener implements View.OnClickListener {
    final FragmentManagerActivity_Btn_three activity;

    ThreeTabFirstSelectListener(FragmentManagerActivity_Btn_three fragmentManagerActivity_Btn_three) {
        this.activity = fragmentManagerActivity_Btn_three;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.activity.mFragment instanceof DataProvider) {
            ((DataProvider) this.activity.mFragment).getItemAt(10);
        }
    }
}
