/*
 * Signs the user in at the shown shop after the login check. It sends the shop id, the member id
 * and type "0" to signShop, and replies go to the activity's mHandler.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

import com.velriro.client.hlhc.utils.LoginHelp;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class GPZSignListener implements View.OnClickListener {
    final GPZDetailActivity activity;

    GPZSignListener(GPZDetailActivity gPZDetailActivity) {
        this.activity = gPZDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (LoginHelp.mHelp.checkLogin(this.activity.app, this.activity.mContext)) {
            List<BasicNameValuePair> arrayList = new ArrayList<>();
            arrayList.add(new BasicNameValuePair("shopId", new StringBuilder(String.valueOf(this.activity.mBean.getId())).toString()));
            arrayList.add(new BasicNameValuePair("memberId", new StringBuilder(String.valueOf(this.activity.app.loginUser.getMember().getId())).toString()));
            arrayList.add(new BasicNameValuePair("type", "0"));
            // Set before the request so that GPZMessageHandler reports a failure reply with the
            // daily sign-limit text.
            this.activity.reuqestType = 2;
            this.activity.mAbsHttpHelp.signShop(this.activity.mHandler, arrayList, 11);
        }
    }
}
