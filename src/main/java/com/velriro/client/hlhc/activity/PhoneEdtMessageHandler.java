/*
 * Handles the phone edit screen's Handler messages. The success codes copy the new phone from
 * resMap into the cached member, save it, return it as the result, request the bind-phone coin and
 * action records, and finish the screen. Code 120 drives the countdown. Every message dismisses
 * the dialog and shows any tip.
 */
package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.constant.ActionType;
import com.velriro.client.hlhc.utils.ShareLoginHelper;
import com.velriro.client.hlhc.utils.ToastUtils;

class PhoneEdtMessageHandler implements Handler.Callback{

	/**
	 * Package-private so that PhoneEdtCountdownTask can reach the activity through this handler.
	 */
	final PhoneEdtActivity activity;
	PhoneEdtMessageHandler(PhoneEdtActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean handleMessage(Message msg) {
		String tip = null;
		
		switch (msg.what) {
		case 10:
			tip = "可能网络有异常！";
			break;
		case 11:
		case 410:
		case 411:
		case 412:
		case 413:
		case 417:
			
			tip = "提交成功！";
			
			// With an empty or null resMap, the success tip still shows, but the phone, the result
			// and the screen stay unchanged.
			if (this.activity.resMap == null || this.activity.resMap.size() <= 0) {
				break;
			}
			
			this.activity.app.userInfo.getMember().setPhone((String)this.activity.resMap.get("phone"));
			ShareLoginHelper.mHelp.saveUserInfoAsync(this.activity.mContext, this.activity.app.userInfo);
			
			Intent it = new Intent();
			it.putExtra("phone", (String)this.activity.resMap.get("phone"));
			// Result code 202 with the new number in the phone extra lets the calling screen read
			// it after finish.
			this.activity.setResult(202, it);
			
			this.activity.requestCoinAPI(null, ActionType.ACION_BIND_PHONE, 0);
			
			// 记录行为
			this.activity.requestSaveActionAPI(null, 49, "", this.activity.app.userInfo.getMember().getId());
			
			this.activity.finish();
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
		case 414:
			tip = "提交失败，请稍后重试！";
			break;
		case 120:
			// Each 120 schedules one countdown tick a second later, and that tick sends the next
			// 120.
			this.activity.mHandler.postDelayed(new PhoneEdtCountdownTask(this), 1000);
			break;
		}
		
		// Runs for every code, including countdown ticks.
		this.activity.dismissDialog();
		
		if (tip != null)
			ToastUtils.Utils.showMessage(this.activity.mContext, tip);
		
		return false;
	}

}
