/*
 * Click handler for the QR image: while the fragment's saved flag is false it starts a save,
 * otherwise it opens the file at the fragment's savedPath.
 */
package com.velriro.client.hlhc.fragment;

import android.view.View;

class CodeClickListener implements View.OnClickListener {

	final Detail_model_code_Fragment fragment;

	CodeClickListener(Detail_model_code_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!fragment.saved) {
			fragment.saveImage();
		} else {
			fragment.openImage(fragment.savedPath);
		}
	}
}
