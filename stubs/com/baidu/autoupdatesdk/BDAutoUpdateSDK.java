// Stand-in for Baidu AutoUpdate SDK BDAutoUpdateSDK: there is no update service here, so every check
// finds no update: the silent check does nothing, the UI check shows nothing and tells its callback,
// later on the main thread, that the check is complete.
package com.baidu.autoupdatesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class BDAutoUpdateSDK {
	private BDAutoUpdateSDK() {
	}

	public static void silenceUpdateAction(Context context) {
	}

	public static void uiUpdateAction(Context context, final UICheckUpdateCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onCheckComplete();
				}
			}
		});
	}
}
