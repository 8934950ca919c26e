/*
 * Drives the reset-password steps from handler messages. Codes 1 to 3 show a step and report the
 * next complete state, and 120 continues the countdown. Server codes choose a toast by
 * requestType, and some also re-send currentStep. The dialog is dismissed for every message that
 * passes the null-handler check.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;

class ResetPasswordMessageHandler implements Handler.Callback {

	final ResetPasswordFragment fragment;

	ResetPasswordMessageHandler(ResetPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// onDestroyView nulls fragment.handler: a reply that comes later is dropped.
		if (fragment.handler == null) {
			return false;
		}
		String message = null;
		switch (msg.what) {
		case 1:
			fragment.tvAccountHint.setText(fragment.getResources().getString(
					R.string.reset_account_hint, StringUtils.mUtils
							.phonetoHid(fragment.phone)));
			fragment.tvAccountOkHint
					.setText(fragment.getResources().getString(
							R.string.reset_account_ok_hint, StringUtils.mUtils
									.phonetoHid(fragment.phone)));
				fragment.showStep(msg.what);
			fragment.notifyCompleteState(2);
			break;
		case 2:
			fragment.showStep(msg.what);
			fragment.notifyCompleteState(3);
			break;
		case 3:
			// The step-3 text comes from a string resource filled with the phone as returned by
			// phonetoHid.
			fragment.tvResetSuccess.setText(fragment.getString(
					R.string.reset_account_success, StringUtils.mUtils
							.phonetoHid(fragment.phone)));
			fragment.showStep(msg.what);
			fragment.notifyCompleteState(4);
			break;
		case 120:
			// next countdown tick
			fragment.startCountdown();
			break;
		// 410 only toasts and never re-sends currentStep, so the step stays where it is.
		case 410:
			if (fragment.requestType == 2)
				message = "密码修改失败，请重试!";
			else if (fragment.requestType == 1)
				message = "帐号不存在!";
			break;
		case 411:
			// Only the toast depends on requestType here; currentStep is re-sent for any
			// requestType.
			if (fragment.requestType == 2)
			message = "密码修改成功!";
			fragment.handler.sendEmptyMessage(fragment.currentStep);
			break;
		// 412, 413 and 417 toast success and re-send currentStep whatever the requestType.
		case 412:
		case 413:
		case 417:
			message = "密码修改成功!";
			fragment.handler.sendEmptyMessage(fragment.currentStep);
			break;
		case 13:
			message = "尚无数据！";
			break;
		case 14:
			message = "解析数据异常！";
			break;
		case 10:
			message = "可能网络有异常！";
			break;
		case 12:
			message = "操作失败，请重试！";
			break;
		case 414:
			if (fragment.requestType == 2)
				message = "提交失败，请稍后重试！";
			else if (fragment.requestType == 1)
				message = "手机格式不正确！";
			break;
		default:
			break;
		}
		fragment.dismissDialog();
		if (message != null)
			ToasUtils.Utils.showToast(message, fragment.getActivity());
		return false;
	}

}
