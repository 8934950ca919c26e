package com.velriro.client.hlhc.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.AppConfig;
import com.velriro.client.hlhc.activity.LoginActivity;
import com.velriro.client.hlhc.bean.UserInfo;

/**
 * The single enum constant acts as the shared instance.
 */
public enum ShareLoginHelper {
    mHelp;

    /**
     * 创建第三方社交实例（TYPE_QQ QQ空间，TYPE_SINA 新浪微博，TYPE_WX 微信）
     * @param context 当前对象
     * @param platformId 类型ID
     * @return Platform
     */
    public Platform createPlatform(Context context, int platformId) {
        // Any other id, including TYPE_APP, returns null.
        Platform platform = null;
        if (platformId == LoginActivity.TYPE_QQ) {
            platform = new QZone(context);
        } else if (platformId == LoginActivity.TYPE_SINA) {
            platform = new SinaWeibo(context);
        } else if (platformId == LoginActivity.TYPE_WX) {
            platform = new Wechat(context);
        }
        return platform;
    }

    /**
     * 是否登录判断，没有则导引至登录页面
     * @param appContext the AppContext
     * @return boolean
     */
    public boolean checkLoggedIn(AppContext appContext,Context context) {
        boolean flag;
        // When not logged in, LoginActivity is opened and false returned. A context that is not an
        // Activity needs FLAG_ACTIVITY_NEW_TASK for this start to succeed.
        if (!appContext.isLogin) {
            flag = false;
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 获得登录类型
     * @param context the Context
     * @return int
     */
    public int getLoginType(Context context) {
        return AppConfig.getInstance().getLoginType(context);
    }

    /**
     * 填充数据
     * @param platform Platform
     * @param appContext AppContext
     * @param userInfo UserInfo
     */
    public void fillUserInfo(Platform platform, AppContext appContext, UserInfo userInfo) {
        String icon;
        String name;
        // The stored type is compared as text, so 3001 becomes "3001".
        String loginType = String.valueOf(getLoginType(appContext));
        PlatformDb db = platform.getDb();
        UserInfo cachedUserInfo = userInfo;
        // A passed userInfo is modified in place; a new one is made only for null.
        if (cachedUserInfo == null)
            cachedUserInfo = new UserInfo();
        // QQ登录时取140尺寸的QQ头像
        if (loginType.equals("3001")) {
            icon = StringUtils.mUtils.sub(db.get("iconQQ"))+"140";
        } else {
            // 其他平台直接取用户头像
            icon = db.getUserIcon();
        }
        cachedUserInfo.setUrl(icon);
        // 用户名
        name = db.getUserName();
        cachedUserInfo.setName(name);
        // Marks the app logged in without persisting; saveUserInfoAsync does the saving.
        setLoginState(cachedUserInfo, appContext);
    }

    /**
     * 数据持久化
     * @param context the Context
     * @param userInfo UserInfo
     */
    public synchronized void saveUserInfoAsync(Context context, UserInfo userInfo) {
        // The lock only covers starting the thread. Writes from two calls may finish in either
        // order, so the later call is not guaranteed to win.
        Runnable r = new SaveUserInfoRunnable(this, context, userInfo);
        new Thread(r).start();
    }

    /**
     * 设置登录状态
     * @param userInfo UserInfo
     * @param appContext AppContext
     */
    public void setLoginState(UserInfo userInfo, AppContext appContext) {
        appContext.info = userInfo;
        appContext.isLogin = true;
}

    /**
     * 设置清空状态
     * @param appContext AppContext
     */
    public void clearLoginState(AppContext appContext) {
        appContext.info = null;
        appContext.isLogin = false;
}

    /**
     * 登出
     * @param context the Context
     * @param appContext AppContext
     */
    public void logout(Context context, AppContext appContext) {
        // Type 0 means not logged in. TYPE_APP has no social platform, so no authorization is
        // removed for it.
        int loginType = AppConfig.getInstance().getLoginType(context);
        //未登录
        if (loginType == 0) {
            return;
        }
        //第三方平台登录时移除授权
		if (loginType != 0 && loginType != LoginActivity.TYPE_APP) {
			Platform platform = createPlatform(context, loginType);
			if (platform!=null && platform.isValid()) {
				platform.removeAccount();
			}
		}
        // Clearing the JSON and resetting the type to 0 makes a second logout return early.
        AppConfig.getInstance().setLoginJson(context, "");
        AppConfig.getInstance().setLoginType(context, 0);
        clearLoginState(appContext);
        // A local broadcast reaches only receivers in this process; they get the extra
        // login=false.
        Intent intent = new Intent("com.velriro.lhxs.action.login.cancel");
        intent.putExtra("login", false);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

}
