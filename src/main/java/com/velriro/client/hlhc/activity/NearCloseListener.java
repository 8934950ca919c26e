/*
 * Click listener that finishes the MyNearActivity it holds whenever any bound view is clicked.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class NearCloseListener implements View.OnClickListener{

	private final MyNearActivity activity;
	
	NearCloseListener(MyNearActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
	

}
