/*
 * Updates SettingActivity's cache-size label on the main thread for the two message codes the
 * settings helpers send.
 */
package com.velriro.client.hlhc.activity;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.utils.ToastUtils;

class SettingHandlerCallback implements Handler.Callback {

	final SettingActivity activity;

	SettingHandlerCallback(SettingActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {

		switch (msg.what) {
			// Sent after clearing: resets the label to 0K, shows a success toast and dismisses the
			// dialog.
			case 0:
				activity.tv_filesize.setText("0K");
				ToastUtils.Utils.showMessage(activity.mContext, "清理缓存成功！");
				activity.dismissDialog();
				break;
			// Carries the formatted size in obj. Any other what value is ignored.
			case 1:
				activity.tv_filesize.setText("" + msg.obj);
				break;
			default:
				break;
		}
		return false;
	}
}
