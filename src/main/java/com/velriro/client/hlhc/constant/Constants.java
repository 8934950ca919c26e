/*
 * Builds the app's file paths once, when the class loads: the internal data folder and its
 * databases subfolder, and an app folder on external storage with head-image and cache subfolders.
 * It also holds the 320x480 base screen size, the app key and secret (both non-final, so they can
 * be reassigned), and labels for member action codes.
 */
package com.velriro.client.hlhc.constant;

import android.os.Environment;
import android.util.SparseArray;

public class Constants {
	
	/*** APP信息 ***/
	public static final String dataDir = Environment.getDataDirectory() + "/data/com.velriro.client.hlhc/";
	/**
	 * dataDir already ends with "/", so this gives ".../com.velriro.client.hlhc/databases/", and a
	 * file name can be appended directly.
	 */
	public static final String PHONE_PATH = dataDir + "databases/";
	/**
	 * Read once at class load; the path and the folders built from it keep this value for the life
	 * of the process.
	 */
	public static final String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
	public static final String appDir = SD_PATH + "/" + "com.velriro.client.hlhc";

	/*** APP默认文件夹 ***/
	// 头像图片存放目录
	public static final String PHOTO_PATH = appDir + "/headimg/";
	// 缓存文件目录
	public static final String cacheDir = appDir + "/cache/";

    /*** APP标准尺寸 ***/
    public static final Double BASE_SCREEN_WIDTH = 320.0;
    public static final Double BASE_SCREEN_HEIGHT = 480.0;

    /**
     * APPID
     */
    public static String APPKEY = "YOUR_APP_ID";

    /**
     * APPSECRET
     */
    public static String APPSECRET = "YOUR_APP_SECRET";

    /**
     * 店铺所有分类
     */
    public static SparseArray<String> MEMBER_ACTIONS;
    static {
        // The capacity 19 matches the number of put calls below. Keys run from 1 to 50 with gaps,
        // which SparseArray stores without a 51-slot array. get(int) on a code not listed returns
        // null.
        MEMBER_ACTIONS = new SparseArray<String>(19);
        // 浏览铺子
        MEMBER_ACTIONS.put(1, "浏览铺子");
        // 关注铺子
        MEMBER_ACTIONS.put(34, "关注铺子");
        // 分享铺子
        MEMBER_ACTIONS.put(23, "分享铺子");
        // 评论铺子
        MEMBER_ACTIONS.put(28, "评论铺子");
        // 签到铺子
        MEMBER_ACTIONS.put(33, "签到铺子");
        // 浏览商品
        MEMBER_ACTIONS.put(2, "浏览商品");
        // 分享商品
        MEMBER_ACTIONS.put(21, "分享商品");
        // 浏览优惠劵
        MEMBER_ACTIONS.put(5, "浏览优惠劵");
        // 收藏优惠劵
        MEMBER_ACTIONS.put(11, "收藏优惠劵");
        // 分享优惠劵
        MEMBER_ACTIONS.put(22, "分享优惠劵");
        // 浏览活动
        MEMBER_ACTIONS.put(3, "浏览活动");
        // 报名活动
        MEMBER_ACTIONS.put(38, "报名活动");
        // 分享活动
        MEMBER_ACTIONS.put(24, "分享活动");
        // 浏览专题活动
        MEMBER_ACTIONS.put(4, "浏览专题活动");
        // 分享专题活动
        MEMBER_ACTIONS.put(20, "分享专题活动");
        // 参与专题活动
        MEMBER_ACTIONS.put(39, "参与专题活动");
        // 兑换商品
        MEMBER_ACTIONS.put(48, "兑换商品");
        // 绑定手机
        MEMBER_ACTIONS.put(49, "绑定手机");
        // 会员登录
        MEMBER_ACTIONS.put(50, "会员登录");
    }
}
