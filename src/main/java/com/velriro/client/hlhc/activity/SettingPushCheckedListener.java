/*
 * Saves the push switch, then broadcasts the new value so receivers inside the app learn of the
 * change.
 */
package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.velriro.client.hlhc.PrefsManager;

class SettingPushCheckedListener implements OnCheckedChangeListener {

	final SettingActivity activity;

	SettingPushCheckedListener(SettingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.log.debug("mXxtsBtn---" + isChecked);
		// The value is saved before the broadcast, so a receiver that reads preferences sees the
		// new value.
		PrefsManager.getInstance().savePushRunning(activity.mContext, isChecked);

		// Local broadcast with the push-running action and a boolean "push" extra. It stays within
		// the app process, and only receivers registered with LocalBroadcastManager get it.
		Intent intent = new Intent("com.velriro.lhxs.action.push.running");
		intent.putExtra("push", isChecked);
		LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(intent);
	}

}
