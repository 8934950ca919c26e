/*
 * Deletes the WebView databases, clears the files and cache folders, the image disk cache and the
 * ShareSDK cache, then sends message 0 to SettingActivity's handler.
 */
package com.velriro.client.hlhc.activity;

import cn.sharesdk.framework.ShareSDK;

import com.velriro.client.hlhc.utils.ImageLoaderHelper;

class SettingClearCacheRunnable implements Runnable {

	final SettingActivity activity;

	SettingClearCacheRunnable(SettingActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {

		// Each WebView database is deleted together with its -shm and -wal side files.
		activity.deleteDatabase("webview.db");
		activity.deleteDatabase("webview.db-shm");
		activity.deleteDatabase("webview.db-wal");
		activity.deleteDatabase("webviewCache.db");
		activity.deleteDatabase("webviewCache.db-shm");
		activity.deleteDatabase("webviewCache.db-wal");

		activity.clearCacheFolder(activity.getFilesDir(), System.currentTimeMillis());
		activity.clearCacheFolder(activity.getCacheDir(), System.currentTimeMillis());

		ImageLoaderHelper.getInstance().clearDiskCache();

		ShareSDK.deleteCache();

		// Message 0 sets the label to 0K, shows a success toast and dismisses the dialog, so it
		// must be sent only after every deletion above.
		activity.mHandler.sendEmptyMessage(0);
	}
}
