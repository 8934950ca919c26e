/*
 * Click handler that closes ShakeActiviy by calling finish.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ShakeFinishClickListener implements OnClickListener {

	final ShakeActiviy activity;

	ShakeFinishClickListener(ShakeActiviy activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
