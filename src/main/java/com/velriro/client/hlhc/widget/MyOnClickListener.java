/*
 * Drops repeated clicks: onClick calls the subclass's onClickView only when isFastDoubleClick sees
 * enough time since the last click.
 */
package com.velriro.client.hlhc.widget;

import android.view.View;

/**
 * 重复点击事件
 *
 */
public abstract class MyOnClickListener implements View.OnClickListener {
	// 两次点击按钮之间的间隔，目前为800ms
	private int intervalMaxTimes = 800;
	private long lastClickTime;

	@Override
	public void onClick(View v) {
		if (!isFastDoubleClick()) {
			onClickView(v);
		}
	}

	public abstract void onClickView(final View v);

	public boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// Clicks at 1000 and 1500 ms give a gap of 500, under 800, so the second is dropped; every
		// click, dropped or not, restarts the interval.
		if (0 < timeD && timeD < intervalMaxTimes) {
			lastClickTime = time;
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
