/*
 * Reports page 0 as selected to the activity's adapter, so the first page's selection handling
 * runs.
 */
package com.velriro.client.hlhc.activity;

class XunWeiCategoryPageResetTask implements Runnable{

	final XunWeiCategoryActivity activity;
	
	XunWeiCategoryPageResetTask( XunWeiCategoryActivity ctx ){
		activity = ctx;
	}
	@Override
	public void run() {
		activity.mAdapter.onPageSelected(0);
	}
}
