/*
 * Dials the shop's number from the home page. A blank mobile number shows a toast; otherwise the
 * dial intent built from the number is started.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;

import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.CommonUtils;
import com.velriro.client.hlhc.utils.ToastUtils;

class HomeCallPhoneListener implements View.OnClickListener {
    final Detail_model_home_Fragment homeFragment;

    HomeCallPhoneListener(Detail_model_home_Fragment detail_model_home_fragment) {
        homeFragment = detail_model_home_fragment;
    }

    public void onClick(View view) {
        Intent intent;
        // shopBean is dereferenced directly, so it must be set before this button is clickable.
        if (AppUtils.mUtils.isBlank(homeFragment.shopBean.getMobile()))
            ToastUtils.Utils.showMessage(homeFragment.context, "暂无联系电话");
        else {
            intent = CommonUtils.tools.dialIntent(homeFragment.shopBean
                    .getMobile());
            homeFragment.startActivity(intent);
        }
    }
}
