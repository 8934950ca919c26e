/*
 * Opens the shop detail screen for the event's shop. It passes type 301 and a Commonbean holding
 * the shop's id and name.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;

import com.velriro.client.hlhc.activity.GPZDetailActivity;
import com.velriro.client.hlhc.bean.Commonbean;

/**
 * 按钮点击事件
 */
class TCEventShopClickListener implements View.OnClickListener {
    TCEventShopClickListener(TCEvent_Detail fragment) {
        this.fragment=fragment;
    }

    public void onClick(View view) {
        if (this.fragment.activityBean != null) {
            Commonbean commonbean = new Commonbean();
            // The shop id string must parse as a decimal integer: "12" becomes 12, while null or
            // "12a" makes parseInt throw NumberFormatException.
            commonbean.setId(Integer.parseInt(this.fragment.activityBean.getShopId()));
            commonbean.setShopName(this.fragment.activityBean.getShopName());
            Intent intent = new Intent(this.fragment.context, GPZDetailActivity.class);
            intent.putExtra("type", 301);
            intent.putExtra("bean",commonbean);
            this.fragment.startActivity(intent);
        }
    }

    final TCEvent_Detail fragment;
}
