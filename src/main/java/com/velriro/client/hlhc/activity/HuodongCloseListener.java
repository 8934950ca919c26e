/*
 * Click listener that finishes the held MyHuodongActivity on click, whichever view raised the
 * click.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class HuodongCloseListener implements View.OnClickListener{

	private final MyHuodongActivity activity;
	HuodongCloseListener(MyHuodongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
