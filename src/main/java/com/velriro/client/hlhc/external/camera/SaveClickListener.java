/*
 * Shows a saving dialog, saves the watermarked image synchronously on the click thread, then
 * dismisses the dialog. saveWatermarkImage has already finished the activity by then.
 */
package com.velriro.client.hlhc.external.camera;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

    final WatermarkController controller;

    SaveClickListener(WatermarkController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.activity.getmDialog().setMessage("保存中......");
        controller.activity.getmDialog().show();
        controller.saveWatermarkImage();
        controller.activity.dismissDialog();
    }

}
