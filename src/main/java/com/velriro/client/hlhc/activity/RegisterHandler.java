/*
 * Maps registration and SMS-code replies to toasts, calls resultSuccess on code 411, and on code
 * 120 schedules the next countdown tick after 1000 ms. The progress dialog is dismissed after
 * every message, countdown ticks included.
 */
package com.velriro.client.hlhc.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.velriro.client.hlhc.utils.ToastUtils;

class RegisterHandler implements Handler.Callback {
	final  RegisterActivity2 activity;
	RegisterHandler(RegisterActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		String txt = null;
		switch (msg.what) {
			case 10:
				txt = "可能网络有异常！";
				break;
			case 12:
				txt = "可能网络有异常！";
				break;
			case 414:
				txt = "手机号已被注册";
				break;
			case 415:
				txt = "邮箱已被注册";
				break;
			case 14:
				txt = "解析数据异常！";
				break;
			case 13: //  加载到底
				txt = "已经到底了！";
				break;
			case 120: // 倒计时
				// Each tick runs once and sends 120 again while time remains, so this post drives
				// the once-per-second loop.
				activity.mHandler.postDelayed(new RegisterCountdownTask(this),1000);
				break;
			case 410: //  注册失败
				txt = "注册失败";
				break;
			case 411: //  注册成功
				txt =  "注册成功";
				activity.resultSuccess();
				break;
            default:
            	break;
		}
		if (!TextUtils.isEmpty(txt)) {
			ToastUtils.Utils.showMessage(activity.mContext, txt);
		}
		activity.dismissDialog();
		return false;
	}
}
