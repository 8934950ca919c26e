/*
 * Shows the loading dialog, then requests user info for the current member id with 11, the code
 * MyFragmentHandler treats as a UserInfo result before it dismisses the dialog.
 */
package com.velriro.client.hlhc.fragment;

import com.velriro.client.hlhc.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 显示加载框并按当前会员 id 请求用户信息
 */

class MyFragmentUserInfoTask implements Runnable {

    final MyFragment owner;

    MyFragmentUserInfoTask(MyFragment myfragment) {
        owner = myfragment;
    }

    @Override
    public void run() {
        owner.loadingDialog.show();
        List list = new ArrayList<BasicNameValuePair>();
        list.add(new BasicNameValuePair("memberId",
                new StringBuilder(String.valueOf(owner.app.session.getMember().getId())).toString()));
        owner.userRequest.requestUserInfo(owner.handler, list, UserInfo.class, 11);
    }
}
