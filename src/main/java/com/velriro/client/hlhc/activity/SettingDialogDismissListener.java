/*
 * Update callback whose onComplete only calls dismissDialog on SettingActivity.
 */
package com.velriro.client.hlhc.activity;

import com.velriro.client.hlhc.utils.CommonUtils;

class SettingDialogDismissListener implements CommonUtils.UpdateCallback {

	final SettingActivity activity;

	SettingDialogDismissListener(SettingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		activity.dismissDialog();
	}

}
