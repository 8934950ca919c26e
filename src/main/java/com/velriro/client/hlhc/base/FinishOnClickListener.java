/*
 * Click listener that finishes the given activity on every click, with no check for whether it is
 * already finishing.
 */
package com.velriro.client.hlhc.base;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener{
    final BaseFragmentActivity activity;
    FinishOnClickListener(BaseFragmentActivity till1){
        activity = till1;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
