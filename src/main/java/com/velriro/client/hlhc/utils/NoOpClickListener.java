/*
 * Click listener whose onClick does nothing, so a view given it takes taps without any reaction.
 */
package com.velriro.client.hlhc.utils;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	final ToasUtils toastUtils;

	NoOpClickListener(ToasUtils toastUtils) {
		this.toastUtils = toastUtils;
	}

	@Override
	public void onClick(View v) {
	}

}
