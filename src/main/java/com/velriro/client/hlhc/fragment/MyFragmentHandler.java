/*
 * Handles results for the profile page: code 11 casts message.obj to UserInfo and shows it, and
 * other known codes pick a toast. Every message then dismisses the loading dialog and stops the
 * refresh view, and false is returned so the Handler's handleMessage also runs.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.bean.UserInfo;

/**
 * 我的页面的请求结果处理：11 为取到的用户信息
 */

class MyFragmentHandler implements Handler.Callback {

    final MyFragment owner;

    MyFragmentHandler(MyFragment myfragment) {
        owner = myfragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        String s = null;
        switch (message.what) {
            default:
                break;
            case 10:
                s = "可能网络有异常！";
                break;
            case 11:
                // For code 11, obj must be a UserInfo or null, or the cast throws
                // ClassCastException.
                UserInfo userinfo = (UserInfo) message.obj;
                owner.showUserInfo(userinfo);
                break;
            case 12:
                s = "操作失败，请重试！";
                break;
            case 13:
                s = "尚无数据！";
                break;
            case 14:
                s = "解析数据异常！";
                break;
        }
        owner.dismissLoadingDialog();
        if (s != null)
            com.velriro.client.hlhc.utils.ToastUtils.Utils.showMessage(owner.context, s);
        if (owner.refreshView != null)
            owner.refreshView.stopRefresh();
        return false;
    }
}
