/*
 * Click handler that closes UrlWebActivity by calling finish.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;
import android.view.View.OnClickListener;

class UrlWebFinishClickListener implements OnClickListener {

	final UrlWebActivity activity;

	UrlWebFinishClickListener(UrlWebActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}


}
