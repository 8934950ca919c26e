/*
 * Click handler that closes SettingActivity by calling finish, with no result passed back.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;
import android.view.View.OnClickListener;

class SettingFinishClickListener implements OnClickListener {

	final SettingActivity activity;

	SettingFinishClickListener(SettingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
