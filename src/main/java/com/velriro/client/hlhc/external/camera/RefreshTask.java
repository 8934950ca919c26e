/*
 * Runnable that CameraGPSList.setData posts with a 100 ms delay to put its list into the refresh
 * state.
 */
package com.velriro.client.hlhc.external.camera;

class RefreshTask implements Runnable
{

    CameraGPSList mActivity;

    RefreshTask(CameraGPSList activity)
    {

        mActivity = activity;
    }

    @Override
    public void run()
    {

        mActivity.mListView.startRefresh();
    }
}
