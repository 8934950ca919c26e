/*
 * Handler callback that drives the login flow of LoginActivity. Authorization results, the server
 * login reply and error codes arrive as message what values and become dialogs, toasts, further
 * requests and a final login broadcast. Requests issued here receive the activity's mHandler with
 * reply codes this switch handles. A success in case 11 posts message 2 so that the toast,
 * broadcast and finish happen in one branch. Error branches only set a text, which is shown once
 * after the switch.
 */
package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.client.hlhc.AppConfig;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.bean.Member;
import com.velriro.client.hlhc.bean.UserInfo;
import com.velriro.client.hlhc.constant.CoinAction;
import com.velriro.client.hlhc.utils.ShareLoginHelper;
import com.velriro.client.hlhc.utils.ToasUtils;

class LoginMessageCallback implements Handler.Callback {
    final  LoginActivity loginActivity;

    /**
     * 构造函数
     * @param loginActivity  LoginActivity
     */
    LoginMessageCallback(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Holds the error text from failure branches; it stays null for success branches, so no
        // extra toast appears after the switch.
        String message = null;
        switch (msg.what) {
            case 1:
                //获取用户id 成功
                ToasUtils.Utils.showMessageById(loginActivity.mContext, R.string.userid_found);
                loginActivity.mDialog.setMessage("登录中.....");
                loginActivity.mDialog.show();
                // Starts the server-side login with the platform parameters; the UserInfo result
                // is expected back with what 11, handled below.
                loginActivity.mAbsHttpHelp.requestThirdLogin(loginActivity.mHandler, loginActivity.getListParams(loginActivity.mPlatform),
                        UserInfo.class, 11);
                loginActivity.requestCoinAPI(null,
                        CoinAction.ACION_FIRST_LOGIN, 0);
                break;
            case 2:
                //获取用户user_id并登陆完成
                String loginMessage = loginActivity.getString(R.string.logining, msg.obj);
                ToasUtils.Utils.showTxt(loginActivity.mContext, loginMessage);
                loginActivity.requestCoinAPI(null,
                        CoinAction.ACION_FIRST_LOGIN, 0);
                // Tells local receivers that the user is now logged in; case 17 sends the same
                // action with the same extra.
                Intent intent = new Intent("com.velriro.lhxs.action.login");
                intent.putExtra("login", true);
                LocalBroadcastManager.getInstance(loginActivity.mContext).sendBroadcast(intent);   //发送广播
                loginActivity.finish();
                break;
            case 3:
                //授权取消
                ToasUtils.Utils.showMessageById(loginActivity.mContext, R.string.auth_cancel);
                break;
            case 4:
                //获取用户user_id 失败
                ToasUtils.Utils.showMessageById(loginActivity.mContext, R.string.auth_error);
                break;
            case 5:
                //获取用户user_id 完成
                loginActivity.dismissDialog();
                loginActivity.mDialog.setMessage("登录中.....");
                loginActivity.mDialog.show();
                ToasUtils.Utils.showMessageById(loginActivity.mContext, R.string.auth_complete);
                loginActivity.mAbsHttpHelp.requestThirdLogin(loginActivity.mHandler, loginActivity.getListParams(loginActivity.mPlatform), UserInfo.class, 11);
                break;
            case 10:
                //网络请求异常
                message = "可能网络有异常";
                loginActivity.dismissDialog();
                break;
            case 11:
                //数据请求成功
                UserInfo userInfo = (UserInfo) msg.obj;
                // Records the login type, copies the server UserInfo into the app through the
                // platform helper and saves it in the background. It then posts message 2 with the
                // login name, so the toast, broadcast and finish come from that branch.
                AppConfig.getInstance().setLoginType(loginActivity.mContext, loginActivity.login_type);
                ShareLoginHelper.mHelp.fillUserInfo(loginActivity.mPlatform, loginActivity.app, userInfo);
                ShareLoginHelper.mHelp.saveUserInfoAsync(loginActivity.mContext, loginActivity.app.info);
                Message msg2 = new Message();
                msg2.what = 2;
                msg2.obj = loginActivity.loginName;
                loginActivity.mHandler.sendMessage(msg2);
                loginActivity.dismissDialog();

                break;
            case 12:
                // 请求数据失败
                int code = (Integer) msg.obj;
                if (code == -1) {
                    message = "登录失败，用户不存在!";

                }
                else if (code == -2) {
                    message = "登录失败，密码错误!";
                } else {
                    message = "登录失败，请重试";
                }
                loginActivity.dismissDialog();
                break;
            case 13:
                //数据无内容
                message = "尚无数据！";
                loginActivity.dismissDialog();
                break;
            case 14:
                //json解析异常
                message = "解析数据异常！";
                loginActivity.dismissDialog();
                break;
            case 17:
                // Account login reply. Only the member id is known, so a UserInfo holding a bare
                // Member with that id is built, saved and set as the login state before the
                // broadcast and finish.
                int id = (Integer) msg.obj;
                UserInfo info = new UserInfo();
                Member m = new Member();
                m.setId(id);
                info.setMember(m);
                AppConfig.getInstance().setLoginType(loginActivity.mContext, loginActivity.login_type);
                ShareLoginHelper.mHelp.saveUserInfoAsync(loginActivity.mContext, info);
                ShareLoginHelper.mHelp.setLoginState(info, loginActivity.app);
                Intent data = new Intent("com.velriro.lhxs.action.login");
                data.putExtra("login", true);
                LocalBroadcastManager.getInstance(loginActivity.mContext).sendBroadcast(data);
                loginActivity.requestCoinAPI(null, CoinAction.ACION_FIRST_LOGIN, null);
                loginActivity.dismissDialog();
                loginActivity.finish();
                break;
            default:
                break;
        }
        if (message != null) {
            ToasUtils.Utils.showTxt(loginActivity.mContext, message);
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
