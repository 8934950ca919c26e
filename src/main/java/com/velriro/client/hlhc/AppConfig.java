/*
 * Keeps app settings and cached strings in Android SharedPreferences, spread over three named
 * files ("ArticleList", "ShopList", "CategoryCache") and the app's default preferences file. One
 * shared AppConfig is fetched through getInstance. Every accessor takes a Context to open the file
 * it needs, so the object holds no data of its own beyond the singleton reference. Getters return
 * a fixed default when a key is absent. The category and default-file setters commit on the
 * caller's thread. The article, TJWZ, GPZ and article-category setters instead hand the write to
 * TaskExecutor through small writer objects that receive this instance.
 */
package com.velriro.client.hlhc;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import com.velriro.client.hlhc.utils.TaskExecutor;

public class AppConfig {
	private static AppConfig instance;

	private AppConfig() {
	}

	/**
	 * 获取单例
	 * @return
	 */
	public static AppConfig getInstance() {
		// Checked once without the lock so later calls skip synchronization, then again inside the
		// lock so two threads that both passed the first check still construct only one AppConfig.
		if (instance == null) {
			synchronized (AppConfig.class) {
				if (instance == null) {
					instance = new AppConfig();
				}
			}
		}
		return instance;
	}

	/**
	 * Each call opens the file by name again; Android returns the same SharedPreferences object
	 * for the same name within a process, so repeated calls do not reload the file.
	 */
	public SharedPreferences getArticlePrefs(Context context) {
		return context.getSharedPreferences("ArticleList", Context.MODE_PRIVATE);
	}

	public SharedPreferences getShopPrefs(Context context) {
		return context.getSharedPreferences("ShopList", Context.MODE_PRIVATE);
	}
	
	/**
	 * 异步存储参数
	 * @param context
	 * @param value
	 * @param key
	 */
	public void setArticleCache(Context context, String value, String key) {
		// The pair goes into an ArticleListWriter and is passed to TaskExecutor, so this method
		// writes nothing itself; note the parameters arrive as value then key, while the writer is
		// built with key then value.
		TaskExecutor.getInstance().execute(new ArticleListWriter(this, context, key, value));
	}

	/**
	 * 异步存储TJWZList
	 * @param context
	 * @param value
	 */
	public void setTJWZCache(Context context, String value) {
		// TJWZ and GPZ lists both live in the "ShopList" file under the keys "TJWZList" and
		// "GPZList", which the getters below read.
		TaskExecutor.getInstance().execute(new TjwzListWriter(this, context, value));
	}
	
	/**
	 * 异步存储GPZList
	 * @param context
	 * @param value
	 */
	public void setGPZCache(Context context, String value) {
		TaskExecutor.getInstance().execute(new GpzListWriter(this, context, value));
	}
	
	/**
	 * 获取当前文章分类
	 * @param context
	 * @return
	 */
	public String getArticleCagory(Context context) {
		SharedPreferences prefs = getArticlePrefs(context);
		return prefs.getString("ArticleCategory", "");
	}
	
	/**
	 * 获取存储内容
	 * @param context
	 * @param key
	 * @return
	 */
	public String getArticleCache(Context context, String key) {
		SharedPreferences prefs = getArticlePrefs(context);
		// Returns "" for an unknown key, so a caller cannot tell a missing entry from a stored
		// empty string.
		String result = prefs.getString(key, "");
		return result;
	}

	/**
	 * 获取缓存的TJWZList
	 * @param context
	 * @return
	 */
	public String getTJWZCache(Context context) {
		SharedPreferences prefs = getShopPrefs(context);
		return prefs.getString("TJWZList", "");
	}
	
	/**
	 * 获取缓存的GPZList
	 * @param context
	 * @return
	 */
	public String getGPZCache(Context context) {
		SharedPreferences prefs = getShopPrefs(context);
		return prefs.getString("GPZList", "");
	}

	/**
	 * The "CategoryCache" file holds three string caches and one update time for each; every
	 * setter in this group commits at once, blocking until the write finishes, and ignores the
	 * boolean commit returns.
	 */
	public SharedPreferences getCategoryPrefs(Context context) {
		return context.getSharedPreferences("CategoryCache", Context.MODE_PRIVATE);
	}

	/**
	 * 保存区域缓存信息
	 * @param areaCache
	 */
	public void setAreaCache(Context context, String areaCache){
		SharedPreferences prefs = getCategoryPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("AreaCache", areaCache);
		editor.commit();
	}

	/**
	 * 获取区域缓存信息
	 * @return
	 */
	public String getAreaCache(Context context){
		SharedPreferences prefs = getCategoryPrefs(context);
		return prefs.getString("AreaCache", "");
	}

	/**
	 * 保存分类缓存信息
	 * @param categoryCache
	 */
	public void setCategorCache(Context context, String categoryCache){
		SharedPreferences prefs = getCategoryPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("CategoryCache", categoryCache);
		editor.commit();
	}

	/**
	 * 获取分类缓存信息
	 * @return
	 */
	public String getCategorCache(Context context){
		SharedPreferences prefs = getCategoryPrefs(context);
		return prefs.getString("CategoryCache", "");
	}

	/**
	 * 保存活动分类缓存信息
	 * @param eventCache
	 */
	public void setEventCache(Context context, String eventCache){
		SharedPreferences prefs = getCategoryPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("EventCache", eventCache);
		editor.commit();
	}

	/**
	 * 获取活动分类缓存信息
	 * @return
	 */
	public String getEventCache(Context context){
		SharedPreferences prefs = getCategoryPrefs(context);
		return prefs.getString("EventCache", "");
	}

	/**
	 * 保存区域缓存更新时间
	 * @param time
	 */
	public void setAreaCacheTime(Context context, long time){
		SharedPreferences prefs = getCategoryPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("AreaCacheTime", time);
		editor.commit();
	}

	/**
	 * 获取区域缓存更新时间
	 * @return
	 */
	public long getAreaCacheTime(Context context){
		SharedPreferences prefs = getCategoryPrefs(context);
		// With no saved time the current clock is returned, so a cache that was never timed reads
		// as just updated: now minus this value comes out near 0 ms.
		return prefs.getLong("AreaCacheTime", System.currentTimeMillis());
	}

	/**
	 * 保存分类缓存更新时间
	 * @param time
	 */
	public void setCategorCacheTime(Context context, long time){
		SharedPreferences prefs = getCategoryPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("CategoryCacheTime", time);
		editor.commit();
	}

	/**
	 * 获取分类缓存更新时间
	 * @return
	 */
	public long getCategorCacheTime(Context context){
		SharedPreferences prefs = getCategoryPrefs(context);
		// Same default as getAreaCacheTime: missing means the current time.
		return prefs.getLong("CategoryCacheTime", System.currentTimeMillis());
	}

	/**
	 * 保存活动分类缓存更新时间
	 * @param time
	 */
	public void setEventCacheTime(Context context, long time){
		SharedPreferences prefs = getCategoryPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("EventCacheTime", time);
		editor.commit();
	}

	/**
	 * 获取活动分类缓存更新时间
	 * @return
	 */
	public long getEventCacheTime(Context context){
		SharedPreferences prefs = getCategoryPrefs(context);
		// Same default as getAreaCacheTime: missing means the current time.
		return prefs.getLong("EventCacheTime", System.currentTimeMillis());
	}

	/**
	 * 获取网络状态缓存
	 *
	 * @return
	 */
	public boolean getNetWorkState(Context context) {
		SharedPreferences data = this.getDefaultPrefs(context);
		// False until setNetworkState has committed a value.
		return data.getBoolean("NetWorkState", false);
	}

	/**
	 * 获取app是否第一次打开
	 *
	 * @return
	 */
	public int getAppFirst(Context context) {
		SharedPreferences data = this.getDefaultPrefs(context);
		// 0 when the key was never written; setAppFirst stores whatever int it is given.
		return data.getInt("AppFirst", 0);
	}

	/**
	 * 获取推送状态
	 *
	 * @param context
	 * @return
	 */
	public boolean getPushIsRunning(Context context) {
		SharedPreferences data = this.getDefaultPrefs(context);
		// Defaults to true, so push counts as running until setPushRunning(false) has been
		// committed.
		return data.getBoolean("pushRunning", true);
	}

	public String getLoginJson(Context content) {

		SharedPreferences data = this.getDefaultPrefs(content);
		// The default is the four-letter string "null", not a Java null, so a caller testing for
		// null sees a non-null value when nothing was saved.
		return data.getString("json", "null");
	}

	public SharedPreferences getDefaultPrefs(Context context) {
		// The package-wide default file holds the keys NetWorkState, AppFirst, pushRunning, json,
		// login_type and erminate.
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	/**
	 * 获取登录类型
	 * @param context
	 * @return
	 */
	public int getLoginType(Context context) {
		SharedPreferences data = this.getDefaultPrefs(context);
		// 0 when no login type was saved.
		return data.getInt("login_type", 0);
	}

	/**
	 * 存储网络状态
	 *
	 * @param context
	 * @param state
	 */
	public void setNetworkState(Context context, boolean state) {
		SharedPreferences data = this.getDefaultPrefs(context);
		Editor edit = data.edit();
		edit.putBoolean("NetWorkState", state);
		edit.commit();
	}

	/**
	 * 存储app是否第一次打开
	 *
	 * @param context
	 * @param value
	 */
	public void setAppFirst(Context context, int value) {
		SharedPreferences data = this.getDefaultPrefs(context);
		Editor edit = data.edit();
		edit.putInt("AppFirst", value);
		edit.commit();
	}

	/**
	 * 存储推送服务的状态
	 *
	 * @param context
	 * @param running
	 */
	public void setPushRunning(Context context, boolean running) {
		SharedPreferences data = this.getDefaultPrefs(context);
		Editor edit = data.edit();
		edit.putBoolean("pushRunning", running);
		edit.commit();
	}

	/**
	 * Synchronized on the singleton, so two concurrent calls commit one after the other; the other
	 * setters have no such lock.
	 */
	public synchronized void setLoginJson(final Context context, final String jsonStr) {
		SharedPreferences data = this.getDefaultPrefs(context);
		Editor edit = data.edit();
		edit.putString("json", jsonStr);
		edit.commit();
	}

	public void setTerminate(Context context, int value) {
		SharedPreferences data = this.getDefaultPrefs(context);
		Editor edit = data.edit();
		// Stored under the key "erminate" exactly; no getter in this class reads that key.
		edit.putInt("erminate", value);
		edit.commit();
	}
	
	/**
	 * 存储登录类型
	 * @param context
	 * @param loginType
	 */
	public void setLoginType(Context context, int loginType) {
		SharedPreferences data = this.getDefaultPrefs(context);
		Editor edit = data.edit();
		edit.putInt("login_type", loginType);
		edit.commit();
	}

	/**
	 * 异步存储文章分类
	 * @param context
	 * @param val
	 */
	public void setArticleCategory(Context context, String val) {
		// Handed to TaskExecutor through ArticleCategoryWriter rather than committed here, unlike
		// the setters above.
		TaskExecutor.getInstance().execute(new ArticleCategoryWriter(this, context, val));
	}
}
