/*
 * Advances the controller's ViewSwitcher to its next child, then notifies the switch listener,
 * which must be set through setSwitchListener before any click.
 */
package com.velriro.client.hlhc.external.camera;

import android.view.View;

class SwitchClickListener implements View.OnClickListener {

    final WatermarkController controller;

    SwitchClickListener(WatermarkController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.viewSwitcher.showNext();
        controller.switchListener.onShowNext();
    }

}
