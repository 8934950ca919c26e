/*
 * Click listener that hands each click to the phone edit activity's getSmsCode method.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class PhoneEdtGetCodeListener implements View.OnClickListener{

	private final PhoneEdtActivity activity;
	PhoneEdtGetCodeListener(PhoneEdtActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
    	this.activity.getSmsCode();
	}

}
