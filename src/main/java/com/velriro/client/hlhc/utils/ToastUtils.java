package com.velriro.client.hlhc.utils;

import android.content.Context;

/**
 * The names under which the screens written in the other style (login, register and password
 * pages, city picker, camera) reach the messages of {@link ToasUtils}.
 */
public enum ToastUtils {

	Utils;

	public void showMessage(Context mContext, String text) {
		ToasUtils.Utils.showTxt(mContext, text);
	}

	public void showMessageById(Context mContext, int id) {
		ToasUtils.Utils.showMessageById(mContext, id);
	}

	public void showMessageFor(Context mContext, String text, int duration_time) {
		ToasUtils.Utils.showMessageFor(mContext, text, duration_time);
	}

	public void showToast(String text, Context mContext) {
		ToasUtils.Utils.showToast(text, mContext);
	}

	public void showToastText(String text, Context mContext) {
		ToasUtils.Utils.showToast(text, mContext);
	}
}
