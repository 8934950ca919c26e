/*
 * Opens the shop detail screen for the shop of the event loaded into activity5, passing type 301
 * and a Commonbean with the shop's id and name. No screen opens before the event has loaded.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;

import com.velriro.client.hlhc.activity.GPZDetailActivity;
import com.velriro.client.hlhc.bean.Commonbean;

class YxEventShopClickListener implements View.OnClickListener {
    YxEventShopClickListener(YxEvent_Detail fragment) {
        this.fragment=fragment;
    }

    public void onClick(View view) {
        if(this.fragment.activity5!=null)
        {

            Commonbean commonbean = new Commonbean();
            // Integer.parseInt throws NumberFormatException if the shop id is null or not a
            // decimal integer; in that case the tap is ignored.
            try {
                commonbean.setId(Integer.parseInt(this.fragment.activity5.getShopId()));
            } catch (NumberFormatException e) {
                return;
            }
            commonbean.setShopName(this.fragment.activity5.getShopName());

            Intent intent = new Intent(this.fragment.context, GPZDetailActivity.class);
            // These are the same extras the event detail's shop button sends to GPZDetailActivity.
            intent.putExtra("type", 301);
            intent.putExtra("bean",commonbean);
            this.fragment.startActivity(intent);
        }
    }

    final YxEvent_Detail fragment;
}
