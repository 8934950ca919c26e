/*
 * Click handler that closes the photo request screen by finishing the activity it was built with.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class PhotoRequestCloseListener implements View.OnClickListener {
	final  PhotoRequestActiviy activity;
	PhotoRequestCloseListener(PhotoRequestActiviy activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
