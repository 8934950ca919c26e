/*
 * Click listener that closes the MyCoinFragmentActivity held since construction by calling finish
 * on it each time the view is clicked.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class MyCoinFinishClickListener implements View.OnClickListener {
    final  MyCoinFragmentActivity myCoinFragmentActivity;

    MyCoinFinishClickListener(MyCoinFragmentActivity myCoinFragmentActivity) {
        this.myCoinFragmentActivity = myCoinFragmentActivity;
    }

    @Override
    public void onClick(View view) {
        myCoinFragmentActivity.finish();
    }
}
