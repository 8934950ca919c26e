/*
 * Measures the app cache folder off the main thread and posts the formatted size to
 * SettingActivity's handler as message 1. doInBackground hands off to calculateCacheSize.
 * onPostExecute hands off to updateCacheSizeText, which runs on the main thread.
 */
package com.velriro.client.hlhc.activity;

import android.os.AsyncTask;
import android.os.Message;

import com.velriro.client.hlhc.utils.StoragePaths;
import com.velriro.client.hlhc.utils.StreamHelper;

import java.io.File;

class SettingCacheSizeTask extends AsyncTask<Void, Void, Long> {

	final SettingActivity activity;

	SettingCacheSizeTask(SettingActivity activity){
		this.activity = activity;
	}

	@Override
	protected Long doInBackground(Void... params) {
		return calculateCacheSize(params);
	}

	@Override
	protected void onPostExecute(Long result) {
		updateCacheSizeText(result);
	}

	protected Long calculateCacheSize(Void... params) {
		return StreamHelper.mUtils.getFolderSize(new File(StoragePaths.getCacheDir()));
	}
	
	protected void updateCacheSizeText(Long result) {
		super.onPostExecute(result);
		// A result of 0 leaves activity.fileSize at its previous value, so the label shows the old
		// size instead of zero.
		if (result > 0) {
			activity.fileSize = result;
		}
		String fileSize = StreamHelper.mUtils.formatSize(activity.fileSize);
		// Message what 1, with the text in obj, is the case SettingHandlerCallback writes into
		// tv_filesize.
		Message msg = activity.mHandler.obtainMessage();
		msg.obj = fileSize;
		msg.what = 1;
		activity.mHandler.sendMessage(msg);
	}
}
