/*
 * Click listener that finishes the MyPushActivity it holds whenever a bound view is clicked.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class PushCloseListener implements View.OnClickListener{

	private final MyPushActivity activity;
	PushCloseListener(MyPushActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
