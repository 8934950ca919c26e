/*
 * Click listener that closes the phone edit screen by calling finish on the PhoneEdtActivity it
 * holds.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class PhoneEdtCloseListener implements View.OnClickListener{

	private final PhoneEdtActivity activity;
	PhoneEdtCloseListener(PhoneEdtActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
