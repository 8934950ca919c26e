/*
 * Title-bar back handler for CameraGPSList: a click finishes that activity without setting a
 * result.
 */
package com.velriro.client.hlhc.external.camera;

import android.view.View;

class GpsBackClickListener implements View.OnClickListener
{

    CameraGPSList mActivity;

    GpsBackClickListener(CameraGPSList activity)
    {

        mActivity = activity;
    }

    @Override
    public void onClick(View v)
    {

        mActivity.finish();
    }
}
