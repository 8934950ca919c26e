/*
 * Receives SMS SDK callbacks and passes event, result and data to a ResetPasswordEventRunnable
 * through the fragment's runOnUiThread.
 */
package com.velriro.client.hlhc.fragment;

import cn.smssdk.EventHandler;

class ResetPasswordEventHandler extends EventHandler {

	final ResetPasswordFragment fragment;

	ResetPasswordEventHandler(ResetPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterEvent(int event, final int result, final Object data) {
		fragment.runOnUiThread(new ResetPasswordEventRunnable(this, result, event,
				data));
	}

}
