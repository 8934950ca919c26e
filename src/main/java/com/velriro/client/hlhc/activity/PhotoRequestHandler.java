/*
 * Handles result messages for the photo request screen: error codes pick a toast text, code 18
 * adds the loaded photos, and every message closes the progress dialog.
 */
package com.velriro.client.hlhc.activity;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.utils.ToastUtils;

class PhotoRequestHandler implements Handler.Callback {
	final  PhotoRequestActiviy activity;
	PhotoRequestHandler(PhotoRequestActiviy activity) {
		this.activity = activity;
	}
	@Override
	public boolean handleMessage(Message msg) {
		String txt = null;
		switch (msg.what) {
			case 10:
				txt = "可能网络有异常";
				break;
			case 12:
				txt = "操作失败,请重试!";
				break;
			case 13:
				txt = "尚无数据！";
				break;
			case 14:
				txt = "解析数据异常！";
				break;
			case 18:
				activity.addPhoto();
				break;
             default:
            	 break;
		}
		// This runs for every code, unknown ones included, so the dialog is closed after any
		// reply.
		activity.dismissDialog();
		if (txt != null) {
			ToastUtils.Utils.showMessage(activity.mContext, txt);
		}
		return false;
	}
}
