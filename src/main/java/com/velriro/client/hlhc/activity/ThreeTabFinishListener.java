/*
 * Finishes FragmentManagerActivity_Btn_three when the attached view is clicked, without touching
 * its current fragment.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class ThreeTabFinishListener implements View.OnClickListener {
    final FragmentManagerActivity_Btn_three activity;

    ThreeTabFinishListener(FragmentManagerActivity_Btn_three fragmentManagerActivity_Btn_three) {
        this.activity = fragmentManagerActivity_Btn_three;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.finish();
    }
}
