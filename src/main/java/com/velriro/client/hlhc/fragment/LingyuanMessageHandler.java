/*
 * Handles the zero-price fragment's timer request. Code 11 carries a TimerBean that is passed to
 * updateCountdown, codes 10 and 12 show a toast, and other codes are ignored.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.bean.TimerBean;
import com.velriro.client.hlhc.utils.ToastUtils;

class LingyuanMessageHandler implements Handler.Callback {
	final Home_Lingyuan_Fragment fragment;

	LingyuanMessageHandler(Home_Lingyuan_Fragment home_Lingyuan_Fragment) {
		fragment = home_Lingyuan_Fragment;
	}

	@Override
	public boolean handleMessage(Message arg0) {
		String message = null;
		switch (arg0.what) {
		case 10:
			message = "网络异常";
			break;
		case 12:
			message = "暂无数据";
			break;
		case 11:
			TimerBean timer = (TimerBean) arg0.obj;
			fragment.updateCountdown(timer);
			break;
		}
		if (message != null) {
			ToastUtils.Utils.showMessage(fragment.mContext, message);
		}
		return false;
	}
}
