/*
 * Finishes the view pager manager's screen when the close control is clicked.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class ViewPagerCloseListener implements View.OnClickListener{

	final ViewPagerActivityManager manager;
	
	ViewPagerCloseListener( ViewPagerActivityManager manager ){
		this.manager = manager;
	}
	@Override
	public void onClick(View v) {
		manager.finish();
	}
}
