/*
 * Shows the share popup through the activity's share helper, passing the activity's context and
 * its window's decor view.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class XunweiDetailShareClickListener implements View.OnClickListener{

	final XunweiDetailActivity activity;
	
	XunweiDetailShareClickListener( XunweiDetailActivity ctx ){
		activity = ctx;
	}
	@Override
	public void onClick(View v) {
		final View view = activity.mContext.getWindow().getDecorView();
		activity.mShareHelp.show(activity.mContext, view);
	}
}
