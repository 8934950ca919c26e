/*
 * Opens SelectCityActivity through the activity's goActivtiy, passing the request code 888.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class XunweiCitySelectListener implements View.OnClickListener{

	final XunweiActivity activity;
	
	XunweiCitySelectListener( XunweiActivity ctx ){
		activity = ctx;
	}
	@Override
	public void onClick(View v) {
		activity .goActivtiy(SelectCityActivity.class, 888);
	}

}
