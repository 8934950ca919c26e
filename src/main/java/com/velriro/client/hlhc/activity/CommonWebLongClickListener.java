/*
 * Always returns true, which consumes every long press so the view's own long-press handling never
 * runs.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class CommonWebLongClickListener implements View.OnLongClickListener{

	final CommonWebDetailActivity activity;
	
	CommonWebLongClickListener( CommonWebDetailActivity activity){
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
