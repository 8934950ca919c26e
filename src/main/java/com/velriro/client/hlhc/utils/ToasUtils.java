/*
 * Shows short messages in two ways: a plain short Toast, or a Crouton banner in the red text style
 * whose display time comes from the shared duration field. showMessageFor changes that field for
 * one banner and then sets it back to 2000 ms. Both banner paths end in showTxt, which builds the
 * banner and passes it to configureDialog before showing it.
 */
package com.velriro.client.hlhc.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.velriro.client.hlhc.external.crouton.Crouton;
import com.velriro.client.hlhc.external.style.DialogConfig;
import com.velriro.client.hlhc.external.style.TextStyle;

public enum ToasUtils {

	Utils;

	/**
	 * Milliseconds read by configureDialog each time a banner is built.
	 */
	private int duration = 2 * 1000;// 默认2秒提醒时间

	public void showToast(int id, Context mContext) {
		Toast.makeText(mContext, mContext.getString(id), Toast.LENGTH_SHORT)
				.show();
	}

	public void showToast(String text, Context mContext) {
		Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
	}

	public void showMessageFor(Context mContext, String text, int duration_time) {
		duration = duration_time;
		try {
			showTxt(mContext, text);
		} finally {
			duration = 2 * 1000;
		}
	}

	public void showMessageById(Context mContext, int id) {
		showTxt(mContext, mContext.getString(id));
	}

	public void showTxt(Context mContext, String text) {
		if (TextUtils.isEmpty(text)) {
			text = "这是测试信息，请输入显示信息";
		}
		TextStyle style = TextStyle.STYLE_RED;
		if (style != null) {
			// The context is cast to Activity, so any other Context throws ClassCastException.
			final Crouton crouton = Crouton.makeText((Activity) mContext, text, style);
			configureDialog(crouton);
			crouton.show();
		}
	}

	private void configureDialog(Crouton crouton) {
		// The configuration takes whatever duration is current at this moment.
		final DialogConfig config = new DialogConfig.DialogConfigBuilder()
				.setDuration(duration).build();
		crouton.setOnClickListener(new NoOpClickListener(this));
		crouton.setConfiguration(config);
	}

}
