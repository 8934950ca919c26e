package com.velriro.client.hlhc.utils;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	final ToasUtils owner;

	NoOpClickListener(ToasUtils toastUtils) {
		owner = toastUtils;
	}

	@Override
	public void onClick(View v) {
	}

}
