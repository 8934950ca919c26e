/*
 * Shows the clear icon of CameraGPSList's search bar only while the box has text: after each
 * change, empty text sets it to GONE and any other text sets it to VISIBLE. The other two
 * callbacks do nothing.
 */
package com.velriro.client.hlhc.external.camera;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher
{

    CameraGPSList mActivity;

    SearchTextWatcher(CameraGPSList activity)
    {

        mActivity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {

        // TextUtils.isEmpty is true only for null or zero length, so a single space still shows
        // the icon.
        if (TextUtils.isEmpty(s))
        {
            mActivity.iv_empty.setVisibility(View.GONE);
        }
        else
        {

            mActivity.iv_empty.setVisibility(View.VISIBLE);
        }
    }
}
