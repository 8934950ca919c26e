/*
 * Toggles the follow state of the shop shown in GPZDetailActivity. A click first requires a
 * logged-in user and a loaded bean. It then reads the focus button's label to choose between a
 * cancel request and an add request, and both replies go to the activity's handler.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.utils.ShareLoginHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class GpzFocusClickListener implements View.OnClickListener {

    final  GPZDetailActivity gpzDetailActivity;

    /**
     * 构造函数
     * @param gpzDetailActivity activity
     */
    GpzFocusClickListener(GPZDetailActivity gpzDetailActivity) {
        this.gpzDetailActivity = gpzDetailActivity;
    }

    @Override
    public void onClick(View view) {
        if(!ShareLoginHelper.mHelp.checkLoggedIn(gpzDetailActivity.app, gpzDetailActivity.mContext)) {
            return;
        }
        if (gpzDetailActivity.mBean == null) {
            return;
        }
        // The visible label is the only state consulted. If it shows the cancel-focus string, the
        // shop is treated as already followed and a cancel is sent; any other text sends an add.
        if (gpzDetailActivity.tv_focus.getText().equals(gpzDetailActivity.mResources.getString(R.string.gpz_cancel_focus))) {
            gpzDetailActivity.reuqestType = 3;
            List<NameValuePair> pairs = new ArrayList<NameValuePair>();
            pairs.add(new BasicNameValuePair("memberId", gpzDetailActivity.app.userInfo.getMember().getId() + ""));
            pairs.add(new BasicNameValuePair("shopIds", gpzDetailActivity.mBean.getId() + ""));
            gpzDetailActivity.mAbsHttpHelp.cancelFocus(gpzDetailActivity.mHandler, pairs, 11);
        } else {
            gpzDetailActivity.reuqestType = 1;
            List<NameValuePair> pairs = gpzDetailActivity.getFocusParams();
            gpzDetailActivity.mAbsHttpHelp.addFocus(gpzDetailActivity.mHandler, pairs, 201);
        }
    }
}
