/*
 * Hands a click straight to GPZDetailActivity.share, with no checks of its own.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class GPZShareListener implements View.OnClickListener {
    final GPZDetailActivity activity;

    GPZShareListener(GPZDetailActivity gPZDetailActivity) {
        this.activity = gPZDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.share();
    }
}
