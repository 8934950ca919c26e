/*
 * Closes the shop detail screen by finishing GPZDetailActivity when the attached view is clicked.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class GPZFinishListener implements View.OnClickListener {
    final GPZDetailActivity activity;

    GPZFinishListener(GPZDetailActivity gPZDetailActivity) {
        this.activity = gPZDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.finish();
    }
}
