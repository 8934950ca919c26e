/*
 * Saves the no-picture switch through PrefsManager.saveNetWorkState and copies it into the static
 * AppContext.noPicMode flag. This keeps the stored preference and the in-memory flag matching
 * after every toggle.
 */
package com.velriro.client.hlhc.activity;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.PrefsManager;

class SettingNoPicCheckedListener implements OnCheckedChangeListener {

	final SettingActivity activity;

	SettingNoPicCheckedListener(SettingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.log.debug("mNoPicBtn---" + isChecked);
		PrefsManager.getInstance().saveNetWorkState(activity.mContext, isChecked);
		AppContext.noPicMode = isChecked;
	}

}
