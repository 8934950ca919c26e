package com.velriro.client.hlhc.external.camera;

import android.view.View;

import com.soundcloud.android.crop.Crop;

/**
 * Photo button of the watermark screen: picks a background picture from the gallery. The pick
 * returns to CameraActivity.onActivityResult under Crop.REQUEST_PICK (9162), which starts the crop.
 */
class PhotoClickListener implements View.OnClickListener {

    final WatermarkController controller;

    PhotoClickListener(WatermarkController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        Crop.pickImage(controller.activity);
    }

}
