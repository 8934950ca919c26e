/*
 * Finishes the detail activity when its close control is clicked.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class XunweiDetailCloseListener implements View.OnClickListener{

	final XunweiDetailActivity activity;
	
	XunweiDetailCloseListener( XunweiDetailActivity ctx ){
		activity = ctx;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
