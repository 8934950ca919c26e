/*
 * Click listener that starts third-party login on LoginActivity with TYPE_QQ; the sibling
 * listeners differ only in the platform type they pass.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

/**
 * 第三方登陆监听
 */
class ThirdLoginType3001ClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    /**
     * 构造函数
     * @param loginActivity LoginActivity
     */
    ThirdLoginType3001ClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        loginActivity.goThirdLogin(LoginActivity.TYPE_QQ);
    }
}
