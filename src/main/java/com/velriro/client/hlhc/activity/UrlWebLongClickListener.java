/*
 * Always returns true, which consumes every long press on the view it is attached to.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class UrlWebLongClickListener implements View.OnLongClickListener{

	final UrlWebActivity activity;
	
	UrlWebLongClickListener( UrlWebActivity activity){
		this.activity = activity;
	}

	/**
	 * 拦截长按事件
	 */
	@Override
	public boolean onLongClick(View v) {
		return true;  
	}
}
