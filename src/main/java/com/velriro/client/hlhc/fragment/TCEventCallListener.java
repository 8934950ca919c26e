/*
 * Click listener that starts a phone call intent for the telephone number of the event loaded in
 * the detail fragment.
 */
package com.velriro.client.hlhc.fragment;

import android.view.View;

import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.CommonUtils;

class TCEventCallListener implements View.OnClickListener {
    TCEventCallListener(TCEvent_Detail fragment) {
        this.fragment=fragment;
    }

    public void onClick(View view) {
        // Nothing happens before the event data is loaded, or when isEmpty reports its telephone
        // number as empty.
        if (this.fragment.activityBean != null) {
            String telVirtual = this.fragment.activityBean.getTelephone();
            if (!AppUtils.mUtils.isEmpty(telVirtual)) {
                this.fragment.startActivity(CommonUtils.tools.getCallIntent(telVirtual));
            }
        }
    }

    final TCEvent_Detail fragment;
}
