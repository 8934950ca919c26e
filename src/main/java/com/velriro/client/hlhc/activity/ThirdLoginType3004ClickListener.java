/*
 * Click listener that starts third-party login through LoginActivity.goThirdLogin with the TYPE_WX
 * platform type on every click.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class ThirdLoginType3004ClickListener implements View.OnClickListener{
    final  LoginActivity loginActivity;

    ThirdLoginType3004ClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        loginActivity.goThirdLogin(LoginActivity.TYPE_WX);
    }
}
