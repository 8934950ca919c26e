package com.velriro.client.hlhc.external.camera;

/**
 * Told when the watermark screen switches to the building grid. Top-level rather than nested in
 * WatermarkController, because CameraGridController implements it while WatermarkController
 * implements CameraGridController.OnBuildingSelectedListener: nested, the two classes would
 * depend on each other (cyclic inheritance).
 */
public interface SwitchListener {
    void onShowNext();
}
