/*
 * Click handler that passes each click straight to the code fragment's execute method, holding
 * only a reference to that fragment.
 */
package com.velriro.client.hlhc.fragment;

import android.view.View;

class CodeActionClickListener implements View.OnClickListener {

	final Detail_model_code_Fragment fragment;

	CodeActionClickListener(Detail_model_code_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.execute();
	}
}
