/*
 * Validates the account and password fields of LoginActivity and sends an account login request.
 * Empty input stops with a toast. Otherwise a progress dialog is shown and the phone, hashed
 * password and current coordinates are posted with reply code 17, the code LoginMessageCallback
 * handles by building the login state from a member id.
 */
package com.velriro.client.hlhc.activity;

import android.text.TextUtils;
import android.view.View;

import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class LoginSubmitClickListener implements View.OnClickListener {
    final  LoginActivity loginActivity;

    /**
     * 构造函数
     * @param loginActivity LoginActivity
     */
    LoginSubmitClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        // 获取用户名
        String account = loginActivity.edt_account.getText().toString().trim();
        // TODO 验证用户名
        if (TextUtils.isEmpty(account)) {
            ToasUtils.Utils.showTxt(loginActivity.mContext, "请输入用户名");
            return;
        }
        // 获取密码
        String pwd = loginActivity.edt_password.getText().toString().trim();
        // TODO 验证密码
        if (TextUtils.isEmpty(pwd)) {
            ToasUtils.Utils.showTxt(loginActivity.mContext, "请输入密码");
            return;
        }
        loginActivity.mDialog.setMessage("登录中.....");
        loginActivity.mDialog.show();
        // Only the string2MD5 form goes into the request; the raw password is not added to the
        // pairs.
        String password = StringUtils.mUtils.string2MD5(pwd);
        List<NameValuePair> pairs = new ArrayList<NameValuePair>(2);
        pairs.add(new BasicNameValuePair("phone", account));
        pairs.add(new BasicNameValuePair("password", password));
        pairs.add(new BasicNameValuePair("longitude", Double.toString(loginActivity.app.lontitude)));
        pairs.add(new BasicNameValuePair("latitude", Double.toString(loginActivity.app.latitude)));
        // login_type is set before the request so the reply branch can store it through
        // setLoginType.
        loginActivity.login_type = LoginActivity.TYPE_APP;
        loginActivity.mAbsHttpHelp.login(loginActivity.mHandler, pairs, 17);
    }
}
