/*
 * Runnable that shows the fragment's loading dialog and then, only when activity2 is non-null,
 * requests the activity detail as an ActivityBean, with reply code 11 going to the fragment's
 * handler.
 */
package com.velriro.client.hlhc.fragment;

import com.velriro.client.hlhc.bean.ActivityBean;

class ActivityDetailLoadTask implements Runnable {

	final Activity_Detail_Fragment fragment;

	ActivityDetailLoadTask(Activity_Detail_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.loadingDialog.show();
		if (fragment.activity2 != null)
			fragment.httpManager.loadActivityDetail(fragment.handler, fragment.buildEventParams(),
					ActivityBean.class,
					11);
	}

}
