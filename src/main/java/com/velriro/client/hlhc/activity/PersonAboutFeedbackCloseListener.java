/*
 * Click listener that closes the about-or-feedback screen by calling finish on the
 * Person_AboutOrFeedBackActivity it holds.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class PersonAboutFeedbackCloseListener implements View.OnClickListener{

	private final Person_AboutOrFeedBackActivity activity;
	PersonAboutFeedbackCloseListener(Person_AboutOrFeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
