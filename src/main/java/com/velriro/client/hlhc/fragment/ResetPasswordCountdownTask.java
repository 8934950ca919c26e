/*
 * Runs one tick of the btnGetCode countdown. While seconds remain, it decrements countdownSeconds,
 * shows it on the button and queues message 120 for the next tick.
 */
package com.velriro.client.hlhc.fragment;

import com.velriro.client.hlhc.R;

class ResetPasswordCountdownTask implements Runnable {

	final ResetPasswordFragment fragment;

	ResetPasswordCountdownTask(ResetPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.countdownSeconds > 0) {
			fragment.countdownSeconds--;
			fragment.btnGetCode.setText(fragment.getResources()
					.getString(R.string.txt_countdown,
							fragment.countdownSeconds));
			// Removing any pending 120 first keeps a single tick queued.
			fragment.handler
					.removeMessages(120);
			fragment.handler
					.sendEmptyMessage(120);
		} else {
			// At zero, the counter resets to 120 and the button is re-enabled with white text.
			fragment.countdownSeconds = 120;
			fragment.btnGetCode.setTextColor(fragment
					.getResources().getColor(R.color.white));
			fragment.btnGetCode.setText("获取验证码");
			fragment.btnGetCode.setEnabled(true);
		}
	}

}
