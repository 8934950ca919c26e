/*
 * On click, opens SearchActivity with the extra "type" set to 3.
 */
package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.view.View;

class RobSearchListener implements View.OnClickListener {
	final  RobActivity activity;
	RobSearchListener(RobActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.mContext, SearchActivity.class);
		intent.putExtra("type", 3);
		activity.startActivity(intent);
	}
}
