/*
 * Long-click handler that returns true, consuming the event so the view's default long-press
 * behaviour does not run.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;
import android.view.View.OnLongClickListener;

class ShareAppWebLongClickListener implements OnLongClickListener {

	final ShareAppWebActivity activity;

	ShareAppWebLongClickListener(ShareAppWebActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		return true;
	}

}
