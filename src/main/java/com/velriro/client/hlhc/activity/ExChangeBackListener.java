/*
 * Closes the exchange screen by finishing its activity when the attached view is clicked.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class ExChangeBackListener implements View.OnClickListener {
    final ExChangeActivity activity;

    ExChangeBackListener(ExChangeActivity exChangeActivity) {
        this.activity = exChangeActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.finish();
    }
}
