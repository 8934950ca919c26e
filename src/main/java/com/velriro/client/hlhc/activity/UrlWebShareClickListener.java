/*
 * Opens UrlWebActivity's share popup anchored to its window's decor view, in the same way as
 * ShareAppWebShareClickListener.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;
import android.view.View.OnClickListener;

class UrlWebShareClickListener implements OnClickListener {

	final UrlWebActivity activity;

	UrlWebShareClickListener(UrlWebActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		View mPrentView = activity.mContext.getWindow().getDecorView();
		activity.mShareHelp.show(activity.mContext, mPrentView);
	}
	
}
