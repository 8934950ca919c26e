/*
 * Builds the app's storage paths: the external storage root when it is mounted, otherwise the data
 * directory's "data" folder.
 */
package com.velriro.client.hlhc.utils;

import android.os.Environment;

public class FileManager {
	public static String getCacheFileSavePath() {
		return isSdCardMounted()?(getStorageRoot() + "com.velriro.client.hlhc" + "/cache/"):(getStorageRoot() + "com.velriro.client.hlhc" + "/cache/");
	}
	
	public static boolean isSdCardMounted() {
		// "mounted" is the value of Environment.MEDIA_MOUNTED.
		return Environment.getExternalStorageState().equals("mounted");
	}
	
	public static String getStorageRoot() {
		return isSdCardMounted()?(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"):(Environment.getDataDirectory().getAbsolutePath() + "/data/");
	}
}
