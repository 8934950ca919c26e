/*
 * Empties CameraGPSList's search box on click; SearchTextWatcher then sees empty text and hides
 * this clear icon.
 */
package com.velriro.client.hlhc.external.camera;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener
{

    CameraGPSList mActivity;

    ClearInputClickListener(CameraGPSList activity)
    {

        mActivity = activity;
    }

    @Override
    public void onClick(View v)
    {

        mActivity.edt_input.setText("");
    }
}
