/*
 * Handles request results for Home_head_Four. Code 201 carries a FourAd that is bound to the
 * fragment, codes 10 and 12 show a toast, and other codes are ignored.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.bean.FourAd;
import com.velriro.client.hlhc.utils.ToastUtils;

class HeadFourMessageHandler implements Handler.Callback {
	final Home_head_Four fragment;

	HeadFourMessageHandler(Home_head_Four home_head_Four) {
		fragment = home_head_Four;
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
		case 201:
			FourAd ad = (FourAd) arg0.obj;
			fragment.bindAds(ad);
			break;
		}
		if (message != null) {
			ToastUtils.Utils.showMessage(fragment.context, message);
		}
		// Returning false lets the Handler's own handleMessage run after this callback as well.
		return false;
	}
}
