/*
 * On click, requests an SMS verification code through the activity's getSmsCode.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class RegisterSmsCodeListener implements View.OnClickListener {
	final  RegisterActivity2 activity;
	RegisterSmsCodeListener(RegisterActivity2 activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.getSmsCode();
	}
}
