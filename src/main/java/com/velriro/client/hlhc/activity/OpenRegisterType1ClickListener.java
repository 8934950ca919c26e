package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.view.View;

class OpenRegisterType1ClickListener implements View.OnClickListener {
    final  LoginActivity loginActivity;

    OpenRegisterType1ClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent(loginActivity.mContext, RegisterActivity.class);
        // The two register listeners differ only in the "type" extra: TYPE_REGISTER here and
        // TYPE_RESETPASSWORD in OpenRegisterType2ClickListener.
        intent.putExtra("type", RegisterActivity.TYPE_REGISTER);
        loginActivity.startActivity(intent);
    }
}
