/*
 * Finishes the FragmentManagerActivity_Btn screen when the attached view is clicked, with no check
 * or confirmation first.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class FragmentManagerFinishListener implements View.OnClickListener {
    final FragmentManagerActivity_Btn activity;

    FragmentManagerFinishListener(FragmentManagerActivity_Btn fragmentManagerActivity_Btn) {
        this.activity = fragmentManagerActivity_Btn;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.finish();
    }
}
