/*
 * Turns the result code of a registration submission into a toast and updates the apply fragment.
 * Codes 411, 414, 415 and 416 clear the form, and 411 also posts a browse record with the
 * activity's title and id. Code 12 and unknown codes show no toast.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.utils.ToastUtils;

/**
 * 该类用于处理提交报名信息结果
 * 
 */
class ApplyHandlerCallback implements Handler.Callback {

	final Activity_Apply_Fragment activity;
	
	/**
	 * constructor
	 */
	ApplyHandlerCallback(Activity_Apply_Fragment ctx) {
		activity = ctx;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		String message = null;
		
		switch (msg.what) {
		case 10:
			message = "可能网络有异常";
			break;
		case 12:
			message = null;
			break;
		case 13:
			{
				int arg1 = msg.arg1;
				message = "已经到底了！";
				break;
			}
		case 14:
			message = "解析数据异常！";
			break;
		case 410:
			// 提交报名信息失败
			message = "报名失败，请稍后重试！";
			break;
		case 411:
			// 提交报名信息成功
			message = "报名成功";
			activity.clearInputs();
			activity.postBrowseRecord(null, 38,
					activity.activity.getTitle(), activity.activity.getId());
			break;
		case 414:
			// 活动已经报名过了
			message = "已经报名过了！";
			activity.clearInputs();
			break;
		case 415:
			// 活动还没开始
			message = "活动还没开始！";
			activity.clearInputs();
			break;
		case 416:
			// 活动已经报名结束了
			message = "活动已结束！";
			activity.clearInputs();
			break;
		default:
			break;
		}
		
		// Runs for every code, known or not, so the wait dialog never stays open after a result
		// arrives.
		activity.dismissDialog();
		
		if (message != null) {
			ToastUtils.Utils.showMessage(activity.context, message);
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}

}
