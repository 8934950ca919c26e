/*
 * Click handler that leaves sharing to StringWebActivity.share instead of opening the popup here.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;
import android.view.View.OnClickListener;

class StringWebShareClickListener implements OnClickListener {

	final StringWebActivity activity;

	StringWebShareClickListener(StringWebActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.share();
	}
	
}
