/*
 * Search-icon handler for CameraGPSList. The box text is trimmed and stored as the keyword before
 * the check, so "  cafe " becomes "cafe". Empty or whitespace-only text shows a prompt; otherwise
 * the loading dialog opens and onRefresh runs with the new keyword.
 */
package com.velriro.client.hlhc.external.camera;

import android.text.TextUtils;
import android.view.View;

import com.velriro.client.hlhc.utils.ToasUtils;

class SearchClickListener implements View.OnClickListener
{

    CameraGPSList mActivity;

    SearchClickListener(CameraGPSList activity)
    {

        mActivity = activity;
    }

    @Override
    public void onClick(View v)
    {

        mActivity.input = mActivity.edt_input.getText().toString().trim();

        if (TextUtils.isEmpty(mActivity.input))
        {

            ToasUtils.Utils.showMessageFor(mActivity.mContext, "请输入搜索内容",
                    1000);
        }
        else
        {
            mActivity.mDialog.show();
            mActivity.onRefresh();
        }
    }
}
