/*
 * Runs with one SMS SDK callback's values. A completed result calls onStepChanged(event) on the
 * fragment; any other result calls handleError(data), and then the dialog is dismissed.
 */
package com.velriro.client.hlhc.fragment;

import cn.smssdk.SMSSDK;

class ResetPasswordEventRunnable implements Runnable {

	final ResetPasswordEventHandler handler;
	private final int result;
	private final int event;
	private final Object data;

	ResetPasswordEventRunnable(ResetPasswordEventHandler handler, int result,
			int event, Object data) {
		this.handler = handler;
		this.result = result;
		this.event = event;
		this.data = data;
	}

	@Override
	public void run() {
		if (result == SMSSDK.RESULT_COMPLETE) {
			handler.fragment.onStepChanged(event);
		} else {
			handler.fragment.handleError(data);
			handler.fragment.dismissDialog();
		}
	}

}
