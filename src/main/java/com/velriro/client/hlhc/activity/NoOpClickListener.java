/*
 * Click listener with an empty onClick; setting it on a view takes clicks without any action on
 * the GPZFragmentActivity it holds.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final  GPZFragmentActivity gpzFragmentActivity;

    NoOpClickListener(GPZFragmentActivity gpzFragmentActivity) {
        this.gpzFragmentActivity = gpzFragmentActivity;
    }

    @Override
    public void onClick(View view) {

    }
}
