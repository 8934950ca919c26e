package com.velriro.client.hlhc.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONObject;
import com.velriro.client.hlhc.AppConfig;
import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.activity.LoginActivity;
import com.velriro.client.hlhc.bean.Member;
import com.velriro.client.hlhc.bean.UserInfo;

/**
 * Enum with a single constant used as a process-wide singleton; getInstance just hands back that
 * constant.
 */
public enum LoginHelp {
    mHelp;

    public LoginHelp getInstance() {
        return mHelp;
    }

    /**
     * 获取官方第三方登录平台key
     *
     * @param context
     * @param key
     *            登录平台key
     * @return
     */
    public Platform getPLPlatform(Context context, int key) {
        Platform mPlatform = null;
        // Only TYPE_QQ, TYPE_SINA and TYPE_WX map to a platform; every other key, including 0 and
        // TYPE_APP, yields null, so callers must check.
        if (key == LoginActivity.TYPE_QQ) {
            mPlatform = new QZone(context);
        } else if (key == LoginActivity.TYPE_SINA) {
            mPlatform = new SinaWeibo(context);
        } else if (key == LoginActivity.TYPE_WX) {
            // 微信登录和微信好友登录使用一样的
            mPlatform = new Wechat(context);
        }
        return mPlatform;
    }

    /**
     * 判断登录状态
     * 
     * @param mAppContext
     * @param context
     * @return true 表明是登录状态,false 不是登录状态
     */
    public boolean isLogin(AppContext mAppContext, Context context) {
        boolean flag = true;
        // When not logged in, this also opens LoginActivity, so a false result means the login
        // screen has already been started.
        if (!mAppContext.isLogin) {
            Intent mIntent = new Intent(context, LoginActivity.class);
            context.startActivity(mIntent);
            flag = false;
        }
        return flag;
    }

    /**
     * 获取登录类型
     * 
     * @param mContext
     * @return 0 未登录
     */
    public int getLoginType(Context mContext) {
        int type = AppConfig.getInstance().getLoginType(mContext);
        return type;
    }

    /**
     * 设置用户登录数据
     * 
     * @param mPlatform
     * @param mAppContext
     */
    public void setUserInfo(Platform mPlatform, AppContext mAppContext, UserInfo info) {
        int loginType = getLoginType(mAppContext);
        PlatformDb mDb = mPlatform.getDb();
        UserInfo uInfo = info;
        if (uInfo == null)
            uInfo = new UserInfo();
        String icon;
        // For TYPE_QQ the icon is built from the "iconQQ" entry passed through sub, with "140"
        // appended; every other type uses the platform's own user icon.
        if (loginType == LoginActivity.TYPE_QQ) {
            icon = StringUtils.mUtils.sub(mDb.get("iconQQ")) + "140";
        } else {
            icon = mDb.getUserIcon();
        }
        uInfo.setUrl(icon);
        uInfo.setName(mDb.getUserName());
        // Storing the info here also marks the app as logged in.
        setUserInfo(uInfo, mAppContext);
    }

    public synchronized void saveLoginJson(final Context context, final UserInfo info) {
        // The write runs on a new thread, so the JSON may not be stored yet when this returns;
        // synchronized only covers starting the thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                AppConfig.getInstance().setLoginJson(context, JSONObject.toJSONString(info));
            }
        }).start();
    }

    /**
     * @param info
     *            用户数据
     */
    public void setUserInfo(UserInfo info, AppContext mAppContext) {
        mAppContext.info = info;
        mAppContext.isLogin = true;
    }

    /**
     * 退出登录
     * 
     * @param mAppContext
     */
    public void cancelLogin(AppContext mAppContext) {
        mAppContext.info = null;
        mAppContext.isLogin = false;
    }

    /**
     * 清理登录信息和Json数据
     * 
     * @param mContext
     * @param mAppContext
     */
    public void cancelLogin(Context mContext, AppContext mAppContext) {
        int type = AppConfig.getInstance().getLoginType(mContext);
        // Type 0 means no one is logged in, so nothing is cleared and no broadcast is sent.
        if (type == 0) {
            return;
        }
        // TYPE_APP has no platform here, so only the stored and in-memory login state is cleared
        // for it.
        if (!(type == 0 || type == LoginActivity.TYPE_APP)) {
            Platform mPlatform = getPLPlatform(mContext, type);
            if (mPlatform != null) {
                if (mPlatform.isValid()) {
                    mPlatform.removeAccount();
                }
            }
        }
        // Stored state and memory are cleared before the broadcast, so receivers already see the
        // logged-out state.
        AppConfig.getInstance().setLoginJson(mContext, "");
        AppConfig.getInstance().setLoginType(mContext, 0);
        cancelLogin(mAppContext);
        Intent mIntent = new Intent("com.velriro.lhxs.action.login.cancel");
        mIntent.putExtra("login", false);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(mIntent);
    }

    /**
     * 判断用户信息是否完善
     * 
     * @param member
     * @return true 不再需要弹出,flase 需要重新弹出
     */
    public boolean CheckUserInfo(Member member) {
        String phone = member.getPhone();
        // Only a non-empty phone counts as complete.
        return !StringUtils.mUtils.isEmptys(phone) ? true : false;
    }

}
