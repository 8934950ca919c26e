/*
 * Lets the user dial the shop's phone from the description page. A blank mobile number shows a
 * toast instead; otherwise a dial intent built from that number is started.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;

import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.CommonUtils;
import com.velriro.client.hlhc.utils.ToastUtils;

class DescCallPhoneListener implements View.OnClickListener {
    final Detail_model_desc_Fragment descFragment;

    DescCallPhoneListener(Detail_model_desc_Fragment detail_model_desc_fragment) {
        descFragment = detail_model_desc_fragment;
    }

    public void onClick(View view) {
        Intent intent;
        // shopBean is read directly here, so it has to be set before this button can be clicked.
        if (AppUtils.mUtils.isBlank(descFragment.shopBean.getMobile()))
            ToastUtils.Utils.showMessage(descFragment.context, "暂无联系电话");
        else {
            intent = CommonUtils.tools.dialIntent(descFragment.shopBean.getMobile());
            descFragment.startActivity(intent);
        }
    }
}
