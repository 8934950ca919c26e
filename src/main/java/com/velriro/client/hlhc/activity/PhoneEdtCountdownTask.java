/*
 * Runnable for one tick of the get-code button countdown. It decrements the activity's times and
 * sends message 120, and the handler answers that by posting a fresh task after 1000 ms. When
 * times reaches 0, the button is reset and re-enabled.
 */
package com.velriro.client.hlhc.activity;

import com.velriro.client.hlhc.R;

class PhoneEdtCountdownTask implements Runnable{

	private final PhoneEdtMessageHandler handler;
	PhoneEdtCountdownTask(PhoneEdtMessageHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void run() {
		if (this.handler.activity.times > 0) {
			this.handler.activity.times--;
			this.handler.activity.btn_getCode.setText(this.handler.activity.getString(R.string.txt_countdown, this.handler.activity.times));
			
			this.handler.activity.mHandler.removeMessages(120);
			this.handler.activity.mHandler.sendEmptyMessage(120);
		}
		else
		{
    		// Resets to 120 for the next request; starting at 2, the button shows 1, then 0, and
    		// on the following run it is re-enabled.
    		this.handler.activity.times = 120;
    		this.handler.activity.btn_getCode.setTextColor(this.handler.activity.getResources().getColor(R.color.white));
    		this.handler.activity.btn_getCode.setText("获取验证码");
    		this.handler.activity.btn_getCode.setEnabled(true);
		}
	}

}
