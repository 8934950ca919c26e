/*
 * On any message, shows the app's located city if a location exists, then re-enables the GPS
 * button.
 */
package com.velriro.client.hlhc.activity;

import android.os.Handler;
import android.os.Message;

class SelectCityHandlerCallback implements Handler.Callback {

	final SelectCityActivity activity;

	SelectCityHandlerCallback(SelectCityActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (activity.app.location != null) {
			activity.tv_city.setText(activity.app.location.getCity());
		}
		activity.btn_gps.setEnabled(true);
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
