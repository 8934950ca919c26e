/*
 * SMS SDK event handler that moves each afterEvent callback onto the UI thread by wrapping its
 * event, result and data in a PhoneEdtSmsResultTask.
 */
package com.velriro.client.hlhc.activity;

import cn.smssdk.EventHandler;

class PhoneEdtSmsEventHandler extends EventHandler{

	final PhoneEdtActivity activity;
	PhoneEdtSmsEventHandler(PhoneEdtActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterEvent(final int result, final int event, final Object data) {
		this.activity.runOnUiThread(new PhoneEdtSmsResultTask(this, event, result, data));
	}
}
