/*
 * Reports the result of an update check to the user with a short toast, then calls the caller's
 * callback.
 */
package com.velriro.client.hlhc.utils;

import android.content.Context;
import android.widget.Toast;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateResultListener implements UmengUpdateListener {

	private final Context context;
	final Tools appUtils;
	private final Tools.UpdateSuccessListener callback;
	UpdateResultListener ( Tools appUtils, Context context, Tools.UpdateSuccessListener callback ) {
		this.appUtils = appUtils;
		this.context = context;
		this.callback = callback;
	}
	@Override
	public void onUpdateReturned( int status, UpdateResponse updateInfo ) {
		// Status values with no case here show no toast.
		switch (status) {
		case 0: // has update
			Toast.makeText(context, "发现新版本", Toast.LENGTH_SHORT).show();
			break;
		case 1: // has no update
			Toast.makeText(context, "已经是最新版！", Toast.LENGTH_SHORT).show();
			break;
		case 2: // none wifi
			Toast.makeText(context, "没有wifi连接， 最好能在wifi下更新", Toast.LENGTH_SHORT)
					.show();
			break;
		case 3: // time out
			Toast.makeText(context, "网络连接超时", Toast.LENGTH_SHORT).show();
			break;
		}
		// The callback runs for every status, including no update, no wifi and timeout, so it
		// marks that the check finished, not that an update was found.
		if (callback != null)
			callback.updateSuccessListener();
	}

};
