/*
 * Title-bar back handler for CameraActivity: a click finishes the activity passed to the
 * constructor.
 */
package com.velriro.client.hlhc.external.camera;

import android.view.View;

class CameraBackClickListener implements View.OnClickListener
{

    CameraActivity mActivity;

    CameraBackClickListener(CameraActivity activity)
    {

        mActivity = activity;
    }

    @Override
    public void onClick(View v)
    {

        mActivity.finish();
    }
}
