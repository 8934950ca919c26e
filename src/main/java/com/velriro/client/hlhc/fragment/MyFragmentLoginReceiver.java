/*
 * Reacts to account broadcasts on the profile page: login shows the logged-in view, schedules a
 * delayed refresh and records action 50 for the member; login cancel resets the user view; an info
 * update only schedules the delayed refresh.
 */
package com.velriro.client.hlhc.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 我的页面：处理登录、退出登录和资料更新广播
 */

class MyFragmentLoginReceiver extends BroadcastReceiver {

    final MyFragment owner;

    MyFragmentLoginReceiver(MyFragment myfragment) {
        owner = myfragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String s = intent.getAction();
        if (s.equals("com.velriro.lhxs.action.login")) {
            owner.showLoggedIn();
            owner.refreshDelayed();
            owner.recordAction(null, 50,
                    "", owner.app.session.getMember().getId());
        } else if (s.equals("com.velriro.lhxs.action.login.cancel"))
            owner.resetUserView();
        else if (s.equals("com.velriro.lhxs.action.updat.info"))
            owner.refreshDelayed();
    }
}
