/*
 * Click listener that closes the person detail screen by calling finish on the
 * PersonDetailActivity given to it.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class PersonDetailCloseListener implements View.OnClickListener{

	private final PersonDetailActivity activity;
	PersonDetailCloseListener(PersonDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
