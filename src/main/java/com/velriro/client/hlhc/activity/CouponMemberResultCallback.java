/*
 * Reacts to results of the member request that arrive on the activity's handler. On success it
 * fills the adapter and shows the member count. On failure it picks a toast, and in all cases it
 * dismisses the loading dialog.
 */
package com.velriro.client.hlhc.activity;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.utils.ToastUtils;

class CouponMemberResultCallback implements Handler.Callback {
	final CouponDetailActivity activity;
	CouponMemberResultCallback(CouponDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		String toast=null;
		switch (msg.what) {
		case 201:
			activity.mAdapter.setItems(activity.members, false);
			activity.tv_members.setText(activity.mResources.getString(R.string.txt_qianggou, activity.members.size()+""));
			break;
		case 10:
			toast = "可能网络异常，请重试！";
			break;
		case 14:
			toast = "解析数据异常！";
			break;
		case 13:
			// With no members the count reads zero, and no toast is shown.
			activity.tv_members.setText(activity.mResources.getString(R.string.txt_qianggou, "0"));
			break;			
		case 12:
			toast = "操作异常，请重试！";
			break;
		default:
			break;
		}
		activity.dismissDialog();
		if(toast!=null){
			ToastUtils.Utils.showMessage(activity.mContext, toast);
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}
}
