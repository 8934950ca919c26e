/*
 * Click handler that closes the change-password fragment by calling its finish method, holding
 * nothing but that fragment.
 */
package com.velriro.client.hlhc.fragment;

import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener {

	final ChangePasswordFragment fragment;

	ChangePasswordClickListener(ChangePasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.finish();
	}
}
