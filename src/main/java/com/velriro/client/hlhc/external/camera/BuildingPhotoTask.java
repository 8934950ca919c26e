/*
 * Shows a building's photo in the controller's watermark image view, making that view visible
 * first. WatermarkController posts it with a delay, and a null building leaves the view unchanged.
 */
package com.velriro.client.hlhc.external.camera;

import android.view.View;

import com.velriro.client.hlhc.bean.Building;

class BuildingPhotoTask implements Runnable {

    final WatermarkController controller;

    private final Building building;

    BuildingPhotoTask(WatermarkController controller, Building building) {
        this.controller = controller;
        this.building = building;
    }

    @Override
    public void run() {
        if (building != null) {
            controller.waterImageView.setVisibility(View.VISIBLE);
            controller.waterImageView.setImageBitmap(building.getPhoto());
        }
    }
}
