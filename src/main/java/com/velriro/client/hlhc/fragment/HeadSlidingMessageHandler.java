/*
 * Handles request results for the sliding banner header. Code 201 loads the fragment's adList into
 * the slide view, 13 clears it by passing nulls, and 10, 12 and 14 show toasts.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.utils.ToastUtils;

/**
 * 消息通讯
 */
class HeadSlidingMessageHandler implements Handler.Callback {
	final Home_head_slidingplay fragment;

	HeadSlidingMessageHandler(Home_head_slidingplay home_head_slidingplay) {
		fragment = home_head_slidingplay;
	}

	@Override
	public boolean handleMessage(Message arg0) {
		String message = null;

		switch (arg0.what) {
		case 10:
			message = "可能网络异常，请重试！";
			break;
		case 201:
			fragment.slidingPlayView.b(fragment.adList, "0");
			break;
		case 12:
			message = "操作失败，请重试！";

			break;
		case 13:
			fragment.slidingPlayView.b(null, null);
			break;
		case 14:
			message = "解析数据异常！";
			break;
		}
		// The loading indicator is dismissed for every code, including codes not listed, before
		// any toast is shown.
		fragment.dismissLoading();
		if (message != null) {
			ToastUtils.Utils.showMessage(fragment.context, message);
		}
		return false;
	}
}
