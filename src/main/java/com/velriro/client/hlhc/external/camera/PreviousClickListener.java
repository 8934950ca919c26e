/*
 * Close-icon handler for the building grid: a click flips the switcher to its previous view
 * without changing the checked building or calling the selection listener.
 */
package com.velriro.client.hlhc.external.camera;

import android.view.View;

class PreviousClickListener implements View.OnClickListener
{

    final CameraGridController  controller;

    PreviousClickListener(CameraGridController  controller)
    {

        this.controller = controller;
    }

    @Override
    public void onClick(View v)
    {
        controller.mSwitcher.showPrevious();
    }
}
