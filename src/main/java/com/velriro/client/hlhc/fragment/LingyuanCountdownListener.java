/*
 * Updates the zero-price fragment's hour, minute and second views on each tick. When the countdown
 * ends, it zeroes them, sets the end hint and calls onRefresh to reload the fragment.
 */
package com.velriro.client.hlhc.fragment;

import com.velriro.client.hlhc.utils.CountdownHelper.CountdownListener;

class LingyuanCountdownListener implements CountdownListener {
	final Home_Lingyuan_Fragment fragment;

	LingyuanCountdownListener(Home_Lingyuan_Fragment home_Lingyuan_Fragment) {
		fragment = home_Lingyuan_Fragment;
	}

	@Override
	public void onFinish() {
		fragment.hintView.setText("活动已结束");
		fragment.hourView.setText("00");
		fragment.minView.setText("00");
		fragment.secView.setText("00");
		fragment.onRefresh();
	}

	@Override
	public void onTick(long... millisUntilFinished) {
		// Indices 1 to 3 of formatTime's result hold the hour, minute and second text shown here.
		String[] times = fragment.timer.formatTime(millisUntilFinished);
		fragment.hourView.setText(times[1]);
		fragment.minView.setText(times[2]);
		fragment.secView.setText(times[3]);
	}

	@Override
	public void onRemind() {
	}
}
