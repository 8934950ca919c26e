/*
 * Click listener that hands each click to the phone edit activity's commitPhone method.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class PhoneEdtCommitListener implements View.OnClickListener{

	private final PhoneEdtActivity activity;
	PhoneEdtCommitListener(PhoneEdtActivity activity) {
		this.activity = activity;
	}
	

	@Override
	public void onClick(View v) {
		this.activity.commitPhone();
	}

}
