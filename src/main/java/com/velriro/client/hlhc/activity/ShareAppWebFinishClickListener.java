/*
 * Click handler that closes ShareAppWebActivity by calling finish.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ShareAppWebFinishClickListener implements OnClickListener {

	final ShareAppWebActivity activity;

	ShareAppWebFinishClickListener(ShareAppWebActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
