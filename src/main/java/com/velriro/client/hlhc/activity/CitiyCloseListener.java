/*
 * Finishes the province and city picker activity when clicked.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class CitiyCloseListener implements View.OnClickListener{

	final CitiyActivity activity;
	
	CitiyCloseListener( CitiyActivity ctx ){
		activity = ctx;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
