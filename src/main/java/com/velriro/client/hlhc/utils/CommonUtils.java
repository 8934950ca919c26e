package com.velriro.client.hlhc.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

/**
 * The names under which the screens written in the other style (chat copy, collected shops,
 * camera) reach the helpers of {@link Tools}.
 */
public enum CommonUtils {
	tools;

	public String distanceKm(double latitude1, double longitude1,
			double latitude2, double longitude2) {
		return Tools.tools.getRange(latitude1, longitude1, latitude2, longitude2);
	}

	public boolean isSdCardMounted() {
		return Tools.tools.isSdCardMounted();
	}

	public Bitmap captureView(View v) {
		return Tools.tools.captureView(v);
	}

	public void copyToClipboard(String content, Context context) {
		Tools.tools.copyToClipboard(content, context);
	}
}
