/*
 * Click listener that closes the LoginActivity handed to its constructor by calling finish on
 * every click.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class LoginFinishClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    /**
     * 构造函数
     * @param loginActivity LoginActivity
     */
    LoginFinishClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        loginActivity.finish();
    }
}
