/*
 * Opens the CameraGPSList screen from the controller's activity when the GPS icon is clicked, and
 * expects a result back.
 */
package com.velriro.client.hlhc.external.camera;

import android.content.Intent;
import android.view.View;

class GpsClickListener implements View.OnClickListener {

    final WatermarkController controller;

    GpsClickListener(WatermarkController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(controller.activity, CameraGPSList.class);
        // The result comes back to the controller's activity tagged with request code 888.
        controller.activity.startActivityForResult(intent, 888);
    }

}
