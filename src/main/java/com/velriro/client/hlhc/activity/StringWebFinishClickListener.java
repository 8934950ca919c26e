/*
 * Click handler that closes StringWebActivity by calling finish.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;
import android.view.View.OnClickListener;

class StringWebFinishClickListener implements OnClickListener {

	final StringWebActivity activity;

	StringWebFinishClickListener(StringWebActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
