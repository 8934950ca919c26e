/*
 * Click listener that closes the personal message screen by calling finish on the
 * MyPersonMessageActivity it holds.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class PersonMessageCloseListener implements View.OnClickListener{

	private final MyPersonMessageActivity activity;
	PersonMessageCloseListener(MyPersonMessageActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
