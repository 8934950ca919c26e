/*
 * Handler callback for timer data. A message with what 11 gives its TimerBean to the activity,
 * codes 10 and 12 show a toast, and other codes are ignored.
 */
package com.velriro.client.hlhc.activity;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.bean.TimerBean;
import com.velriro.client.hlhc.utils.ToastUtils;

/**
 * 定时器
 * 
 *
 */
class CouponTimerCallback implements Handler.Callback {
	final CouponDetailActivity activity;
	
	CouponTimerCallback(CouponDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean handleMessage(Message msg) {
		String toast=null;
		switch (msg.what) {
		case 11:
			// msg.obj must hold a TimerBean here, or the cast throws.
			TimerBean item=(TimerBean) msg.obj;
			activity.setValueTimer(item);
			break;
		case 10:
			toast = "网络异常";
			break;
		case 12:
			toast = "暂无数据";
			break;
		default:
			break;
		}
		if(toast!=null){
			ToastUtils.Utils.showMessage(activity.mContext, toast);
		}
		return false;
	}
}
