/*
 * On click, submits the registration form by delegating to the activity's commitRegister.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class RegisterCommitListener implements View.OnClickListener {
	final  RegisterActivity2 activity;
	RegisterCommitListener(RegisterActivity2 activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.commitRegister();
	}
}
