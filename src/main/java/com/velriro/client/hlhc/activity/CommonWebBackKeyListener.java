/*
 * Lets the back key step back through the web view's history. The event is consumed only when
 * going back was possible, so otherwise the normal back handling runs.
 */
package com.velriro.client.hlhc.activity;

import android.view.KeyEvent;
import android.view.View;

class CommonWebBackKeyListener implements View.OnKeyListener{

	final CommonWebDetailActivity activity;
	
	CommonWebBackKeyListener( CommonWebDetailActivity activity){
		this.activity = activity;
	}

	/**
	 * 按下返回键时，网页可后退则后退
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean flag = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			if (activity.mWebView.canGoBack()) {
				activity.mWebView.goBack();
				flag = true;
			}
		}
		return flag;
	}
}
