package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.view.View;

/**
 * 注册按钮的监听
 */
class OpenRegisterType2ClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    /**
     * 构造函数
     * @param loginActivity LoginActivity
     */
    OpenRegisterType2ClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(loginActivity.mContext, RegisterActivity.class);
        // The "type" extra of TYPE_RESETPASSWORD is the only difference from
        // OpenRegisterType1ClickListener, which sends TYPE_REGISTER.
        intent.putExtra("type", RegisterActivity.TYPE_RESETPASSWORD);
        loginActivity.startActivity(intent);
    }
}
