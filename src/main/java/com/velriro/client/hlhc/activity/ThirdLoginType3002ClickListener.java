package com.velriro.client.hlhc.activity;

import android.view.View;

class ThirdLoginType3002ClickListener implements View.OnClickListener {
    final  LoginActivity loginActivity;

    ThirdLoginType3002ClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        // Passes TYPE_SINA to goThirdLogin. Only this code differs from the sibling listeners.
        loginActivity.goThirdLogin(LoginActivity.TYPE_SINA);
    }
}
