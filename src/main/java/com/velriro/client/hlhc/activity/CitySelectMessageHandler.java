/*
 * Handles results for the province and city picker. Codes 10, 12, 13 and 14 choose toast texts.
 * Codes 410, 411, 412, 413 and 417 put "province city" into the "location" extra, set result code
 * 203 and finish the picker. The dialog is dismissed for every message before any toast is shown.
 */
package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.utils.ToastUtils;

class CitySelectMessageHandler implements Handler.Callback{

	final CitiyActivity activity;
	
	CitySelectMessageHandler( CitiyActivity ctx ){
		activity = ctx;
	}
	@Override
	public boolean handleMessage(Message msg) {
		String errorMsg = null;
        switch (msg.what) {
		case 13:
			errorMsg = "尚无数据！";
			break;
		case 12:{
			errorMsg = "操作失败，请重试！";
		}
		break;
		case 14:
			errorMsg = "解析数据异常！";
			break;
		case 10: {
			errorMsg = "可能网络有异常！";
		}
			break;
		case 410:
		case 411:
		case 412:
		case 413:
		case 417:{
			Intent intent = new Intent();
			intent.putExtra("location", activity.location_province + " " +activity.location_city);
			activity.setResult(203, intent);
			activity.finish();
		}
		break;
		}

		activity.dismissDialog();

		if (errorMsg != null) {
			ToastUtils.Utils.showMessage(activity.mContext, errorMsg);
		}
		
		return false;
	}
}
