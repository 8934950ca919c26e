/*
 * Handles the person detail screen's Handler messages. Code 11 applies a loaded Member. The
 * 410–417 success codes apply the edit named by the activity's requestType to the view and the
 * cached userInfo, save that asynchronously, and broadcast an info-update action. Every message
 * ends by dismissing the dialog and showing any chosen tip.
 */
package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.velriro.client.hlhc.bean.Member;
import com.velriro.client.hlhc.utils.ShareLoginHelper;
import com.velriro.client.hlhc.utils.ToastUtils;

class PersonDetailMessageHandler implements Handler.Callback{

	private final PersonDetailActivity activity;
	PersonDetailMessageHandler(PersonDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean handleMessage(Message msg) {
		String tip = null;
		Member member = null;
		switch (msg.what) {
		case 10:
			tip = "可能网络有异常！";
			break;
		case 11:
			member = (Member)msg.obj;
			this.activity.setLoginStateValue(member);
			break;
		case 12:
			tip = "操作失败，请重试！";
			break;
		case 13:
			tip = "尚无数据！";
			break;
		case 14:
			tip = "解析数据异常！";
			break;
		case 410:
			// a failed head upload is reported, anything else is treated as a success
			if (this.activity.requestType == 2108) {
				tip = "提交失败，请稍后重试！";
				break;
			}
			// Re-sends the message as 411 so the shared success branch runs on a later pass, and
			// the dialog is dismissed on both passes.
			this.activity.mHandler.sendEmptyMessage(411);
			break;
			
		case 411:
		case 412:
		case 413:
		case 417:
			
			// The code that sent the request must set requestType. Any other value, such as 1 from
			// the load task, updates no field but still saves and broadcasts.
			switch (this.activity.requestType) {
			case 2107: // nickname
				this.activity.tv_name.setText(this.activity.info);
				this.activity.app.userInfo.getMember().setNickname(this.activity.info);
				break;
				
			case 2106: // sex
				// Maps the chosen label to a code: "女" gives "f", "男" gives "m", and any other or
				// null info stores null.
				String sex = null;
				if (this.activity.info != null) {
					if (this.activity.info.equals("女"))
						sex = "f";
					else if (this.activity.info.equals("男"))
						sex = "m";
				}
				this.activity.app.userInfo.getMember().setSex(sex);
				break;
				
			case 2108: // head image
				this.activity.iv_head.setImageBitmap(this.activity.headBitmap);
				break;
			}
			
			ShareLoginHelper.mHelp.saveUserInfoAsync(this.activity.mContext, this.activity.app.userInfo);
			tip = "提交成功！";
			// A local broadcast, so only receivers registered through LocalBroadcastManager in
			// this process are told of the update.
			Intent it = new Intent("com.velriro.lhxs.action.updat.info");				
			LocalBroadcastManager bm = LocalBroadcastManager.getInstance(this.activity.mContext);
			bm.sendBroadcast(it);
			break;
		case 414:
			tip = "提交失败！";
			break;
		}
		this.activity.dismissDialog();
		
		if (tip != null)
			ToastUtils.Utils.showMessage(this.activity.mContext, tip);
		return false;
	}

}
