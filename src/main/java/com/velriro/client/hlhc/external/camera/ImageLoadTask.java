/*
 * Loads the rotated photo off the main thread and hands it back to the controller. The bitmap goes
 * into a shared field, then an empty message makes the handler display it.
 */
package com.velriro.client.hlhc.external.camera;

import com.velriro.client.hlhc.utils.BitmapUtils;

class ImageLoadTask implements Runnable {

    final WatermarkController controller;

    private final int rotation;

    private final String path;

    ImageLoadTask(WatermarkController controller, int rotation, String path) {
        this.controller = controller;
        this.rotation = rotation;
        this.path = path;
    }

    @Override
    public void run() {
        controller.resultBitmap = BitmapUtils.mUtils.loadRotatedBitmap(rotation, path);
        // Sent only after the assignment, so the callback reads the finished bitmap.
        controller.handler.sendEmptyMessage(0);
    }
}
