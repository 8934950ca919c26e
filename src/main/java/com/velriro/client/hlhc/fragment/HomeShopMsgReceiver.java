/*
 * Keeps the home fragment's shop in step with broadcasts. On the shop-message update action it
 * replaces shopBean with the Commonbean from the "bean" extra, then calls refreshInfo.
 */
package com.velriro.client.hlhc.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velriro.client.hlhc.bean.Commonbean;

class HomeShopMsgReceiver extends BroadcastReceiver {
    final Detail_model_home_Fragment homeFragment;

    HomeShopMsgReceiver(Detail_model_home_Fragment detail_model_home_fragment) {
        homeFragment = detail_model_home_fragment;
    }

    public void onReceive(Context context, Intent intent) {
        if ("com.velriro.lhxs.action.update.shopmsg".equals(intent.getAction())) {
            // The assignment comes first so that refreshInfo reads the new shop rather than the
            // old one.
            homeFragment.shopBean = ((Commonbean) intent.getSerializableExtra("bean"));
            homeFragment.refreshInfo();
        }
    }

}
