/*
 * Opens ShareAppWebActivity's share popup, anchored to the window's decor view.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ShareAppWebShareClickListener implements OnClickListener {

	final ShareAppWebActivity activity;

	ShareAppWebShareClickListener(ShareAppWebActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// mContext must be an Activity here, since getWindow is called on it.
		View mPrentView = activity.mContext.getWindow().getDecorView();
		activity.mShareHelp.show(activity.mContext, mPrentView);
	}

}
