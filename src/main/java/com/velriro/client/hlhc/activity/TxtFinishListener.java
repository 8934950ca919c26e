/*
 * Finishes FragmentManagerActivity_txt when the attached view is clicked, with no check first.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class TxtFinishListener implements View.OnClickListener {
    final FragmentManagerActivity_txt activity;

    TxtFinishListener(FragmentManagerActivity_txt fragmentManagerActivity_txt) {
        this.activity = fragmentManagerActivity_txt;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.finish();
    }
}
