// Stand-in for Umeng Update SDK UmengUpdateAgent: there is no update service here, so every check
// reports status 1 (no update) with no UpdateResponse to the listener set, later on the main thread.
// The display settings are kept only (nothing is ever shown).
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UmengUpdateAgent {
	private static final int STATUS_NO_UPDATE = 1;

	private static UmengUpdateListener listener;
	private static boolean updateOnlyWifi = true;
	private static boolean deltaUpdate = true;
	private static boolean updateAutoPopup = true;
	private static boolean richNotification = true;
	private static int updateUIStyle;

	private UmengUpdateAgent() {
	}

	/** Back to the default display settings (the listener stays). */
	public static void setDefault() {
		updateOnlyWifi = true;
		deltaUpdate = true;
		updateAutoPopup = true;
		richNotification = true;
		updateUIStyle = 0;
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	public static void setDeltaUpdate(boolean delta) {
		deltaUpdate = delta;
	}

	public static void setUpdateAutoPopup(boolean autoPopup) {
		updateAutoPopup = autoPopup;
	}

	public static void setRichNotification(boolean rich) {
		richNotification = rich;
	}

	public static void setUpdateUIStyle(int style) {
		updateUIStyle = style;
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	public static void update(Context context) {
		check();
	}

	public static void forceUpdate(Context context) {
		check();
	}

	private static void check() {
		final UmengUpdateListener l = listener;
		if (l == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				l.onUpdateReturned(STATUS_NO_UPDATE, null);
			}
		});
	}
}
