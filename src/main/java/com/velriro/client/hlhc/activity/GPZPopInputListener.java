/*
 * Opens the comment input popup after the login check. reuqestType is first set to 1, so
 * GPZMessageHandler treats the later replies as comment results.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

import com.velriro.client.hlhc.utils.LoginHelp;

class GPZPopInputListener implements View.OnClickListener {
    final GPZDetailActivity activity;

    GPZPopInputListener(GPZDetailActivity gPZDetailActivity) {
        this.activity = gPZDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (LoginHelp.mHelp.checkLogin(this.activity.app, this.activity.mContext)) {
            this.activity.reuqestType = 1;
            this.activity.showPopInput();
        }
    }
}
