/*
 * Click handler that asks CommonUtils to download an APK from a fixed address, using the
 * Home_shequ_Fragment's context.
 */
package com.velriro.client.hlhc.fragment;

import android.view.View;

import com.velriro.client.hlhc.utils.CommonUtils;

class ApkDownloadClickListener implements View.OnClickListener {

	final Home_shequ_Fragment fragment;
	ApkDownloadClickListener(Home_shequ_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		CommonUtils.tools.downloadApk(fragment.context, "http://app.example/ZSTravel.apk");
	}
}
