/*
 * Drives the countdown digits of Home_head_Three. When the countdown finishes, it zeroes the
 * display and requests a fresh TimerBean with code 1002, which HeadThreeMessageHandler passes to
 * updateCountdown.
 */
package com.velriro.client.hlhc.fragment;

import com.velriro.client.hlhc.bean.TimerBean;
import com.velriro.client.hlhc.utils.CountdownHelper.CountdownListener;

class HeadThreeCountdownListener implements CountdownListener {
	final Home_head_Three fragment;

	HeadThreeCountdownListener(Home_head_Three home_head_Three) {
		fragment = home_head_Three;
	}

	@Override
	public void onFinish() {
		fragment.oneHint.setText("活动已结束");
		fragment.hourText.setText("00");
		fragment.minuteText.setText("00");
		fragment.secondText.setText("00");
		fragment.requestHelper.request(fragment.handler, null, TimerBean.class, 1002);
	}

	@Override
	public void onTick(long... millisUntilFinished) {
		// Only indices 1, 2 and 3 of the formatted array are shown, as hours, minutes and seconds;
		// index 0 is not used here.
		String[] times = fragment.countdown.formatTime(millisUntilFinished);
		fragment.hourText.setText(times[1]);
		fragment.minuteText.setText(times[2]);
		fragment.secondText.setText(times[3]);
	}

	@Override
	public void onRemind() {
	}
}
