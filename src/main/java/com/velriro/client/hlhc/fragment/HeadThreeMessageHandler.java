/*
 * Routes request results for Home_head_Three. Code 201 delivers a FourAd to showAds, 1002 delivers
 * to updateCountdown the TimerBean requested when a countdown finishes, and 10 and 12 show toasts.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.bean.FourAd;
import com.velriro.client.hlhc.bean.TimerBean;
import com.velriro.client.hlhc.utils.ToastUtils;

class HeadThreeMessageHandler implements Handler.Callback {
	final Home_head_Three fragment;

	HeadThreeMessageHandler(Home_head_Three home_head_Three) {
		fragment = home_head_Three;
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
			fragment.showAds(ad);
			break;
		case 1002:
			TimerBean timer = (TimerBean) arg0.obj;
			fragment.updateCountdown(timer);
			break;
		}
		if (message != null) {
			ToastUtils.Utils.showMessage(fragment.context, message);
		}
		return false;
	}
}
