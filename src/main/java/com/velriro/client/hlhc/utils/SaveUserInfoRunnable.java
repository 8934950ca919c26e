/*
 * When run, serialises a UserInfo to JSON with fastjson and stores it through
 * AppConfig.setLoginJson. ShareLoginHelper.saveUserInfoAsync runs it on a new thread, so the write
 * happens off the caller's thread.
 */
package com.velriro.client.hlhc.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velriro.client.hlhc.AppConfig;
import com.velriro.client.hlhc.bean.UserInfo;

class SaveUserInfoRunnable implements Runnable {
    final ShareLoginHelper helper;
    private final UserInfo userInfo;
    private final Context context;

    SaveUserInfoRunnable(ShareLoginHelper helper, Context context, UserInfo userInfo) {
        this.helper = helper;
        this.context = context;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        //持久化UserInfo
        AppConfig.getInstance().setLoginJson(context, JSONObject.toJSONString(userInfo));
    }
}
