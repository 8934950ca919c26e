/*
 * Click listener that closes the local photo screen by calling finish on the PhotoLocalDateActiviy
 * it holds.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class PhotoLocalCloseListener implements View.OnClickListener{

	private final PhotoLocalDateActiviy activity;
	PhotoLocalCloseListener(PhotoLocalDateActiviy activiy) {
		this.activity = activiy;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
