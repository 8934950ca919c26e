/*
 * Returns the location text currently shown, together with the fixed code "361000", through the
 * activity's resultBack.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class CitySelLocationClickListener implements View.OnClickListener{

	final CitySelActivity activity;
	
	CitySelLocationClickListener( CitySelActivity ctx ){
		activity = ctx;
	}
	@Override
	public void onClick(View v) {
		activity.resultBack(activity.tv_location.getText().toString(),"361000");
	}
}
