/*
 * Turns invite replies into a toast and a row update: 411 and 414 set state 1 and 415 sets state
 * 2, the same values InvitePeopleAdapter reads from getHadInvited. The dialog is dismissed for
 * every code, and returning false lets the Handler run its own handleMessage too.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.utils.ToastUtils;

class InvitePeopleHandler implements Handler.Callback {
	final Invita_people activity;
	InvitePeopleHandler(Invita_people activity) {
		this.activity = activity;
	}
	@Override
	public boolean handleMessage(Message msg) {
		String str = null;
		switch (msg.what) {
		case 10:
		case 410:
			str = "数据异常";
			break;
		case 411:
			str = "邀请成功";
			activity.updateInviteState(1);
			break;
		case 414:
			str = "已邀请过该人";
			activity.updateInviteState(1);
			break;
		case 415:
			str = "邀请人不存在";
			activity.updateInviteState(2);
			break;
		case 416:
			str = "用户不存在";
			break;
		}
		activity.dismissDialog();
		if (str != null) {
			ToastUtils.Utils.showMessage(activity.context, str);
		}
		return false;
	}
}
