/*
 * Close-button click handler that finishes the RegisterActivity screen.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class RegisterCloseListener implements View.OnClickListener {
	final  RegisterActivity activity;
	RegisterCloseListener(RegisterActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
