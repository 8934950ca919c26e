/*
 * Finishes the category activity when its close control is clicked.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class XunWeiCategoryCloseListener implements View.OnClickListener{

	final XunWeiCategoryActivity activity;
	
	XunWeiCategoryCloseListener( XunWeiCategoryActivity ctx ){
		activity = ctx;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
