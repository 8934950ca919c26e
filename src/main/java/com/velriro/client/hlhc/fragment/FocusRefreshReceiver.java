/*
 * Broadcast receiver that calls the focus fragment's onRefresh only when the action equals the
 * focus action constant; other actions, including a null one, are ignored.
 */
package com.velriro.client.hlhc.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到关注变更广播时刷新关注列表
 */

class FocusRefreshReceiver extends BroadcastReceiver {

    final MyFocusFragment owner;

    FocusRefreshReceiver(MyFocusFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String s = intent.getAction();
        if ("com.velriro.lhxs.action.focus".equals(s))
            owner.onRefresh();
    }
}
