/*
 * Close-button handler that finishes the RobActivity screen.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class RobCloseListener implements View.OnClickListener {
	final  RobActivity activity;
	RobCloseListener(RobActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
