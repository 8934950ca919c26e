/*
 * Click handler that calls starLocation on SelectCityActivity. The city text and GPS button are
 * then updated by SelectCityHandlerCallback.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;
import android.view.View.OnClickListener;

class SelectCityLocationClickListener implements OnClickListener {

	final SelectCityActivity activity;

	SelectCityLocationClickListener(SelectCityActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.starLocation();
	}

}
