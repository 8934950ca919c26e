package com.velriro.client.hlhc.widget;

import android.content.Context;

/**
 * The small loading dialog under the name the login, password and camera screens use; it is a
 * SmallLoadingDialog, so it goes into their SmallLoadingDialog fields.
 */
public class LoadingDialog extends SmallLoadingDialog {

	public LoadingDialog(Context context) {
		super(context);
	}
}
