/*
 * Finishes the activity when its close control is clicked.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class XunweiCloseListener implements View.OnClickListener{

	final XunweiActivity activity;
	
	XunweiCloseListener( XunweiActivity ctx ){
		activity = ctx;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
