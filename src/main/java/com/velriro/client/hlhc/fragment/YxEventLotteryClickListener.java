/*
 * Click listener that, once the login check passes, opens ViewPagerActivityManager with type 4 and
 * the winning-records title. It does not need the event to be loaded.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Context;
import android.view.View;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.activity.ViewPagerActivityManager;
import com.velriro.client.hlhc.utils.ShareLoginHelper;

class YxEventLotteryClickListener implements View.OnClickListener {
    YxEventLotteryClickListener(YxEvent_Detail fragment) {
        this.fragment=fragment;
    }

    public void onClick(View view) {
        if(ShareLoginHelper.mHelp.isLogin((AppContext) this.fragment.appContext, (Context) this.fragment.context))
        {
            this.fragment.startActivityWithType(ViewPagerActivityManager.class, 4,"中奖记录",null);
        }
    }
    final YxEvent_Detail fragment;
}
