/*
 * Runs on the controller handler's thread once ImageLoadTask finishes. It shows the loaded bitmap,
 * or hides the face layout if it is null, and closes the dialog opened by onWatermarkResult.
 */
package com.velriro.client.hlhc.external.camera;

import android.os.Handler;
import android.os.Message;

class ImageReadyCallback implements Handler.Callback {

    final WatermarkController watermark;

    ImageReadyCallback(WatermarkController watermark) {
        this.watermark = watermark;
    }

    @Override
    public boolean handleMessage(Message message) {
        watermark.setFaceBitmap(watermark.resultBitmap);
        watermark.activity.dismissDialog();
        return false;
    }

}
