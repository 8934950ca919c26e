/*
 * Back-button click handler that finishes the RegisterActivity2 screen.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class Register2BackListener implements View.OnClickListener {
	final  RegisterActivity2 activity;
	Register2BackListener(RegisterActivity2 activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
