/*
 * Turns result codes from product detail requests into UI updates: error codes choose a toast,
 * code 11 stores the loaded Commonbean and fills the views, and codes 201 and 13 feed the play
 * view. Every message then closes the progress dialog.
 */
package com.velriro.client.hlhc.activity;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.utils.ToastUtils;

class ProduceDetailHandler implements Handler.Callback {
	final  ProduceDetailActivity activity;
	ProduceDetailHandler(ProduceDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		String txt = null;
		switch (msg.what) {
			case 10:
				txt = "可能网络异常，请重试！";
				break;
			case 12:
				txt = "操作失败，请重试！";
				break;
			case 14: //  解析数据异常
				txt = "解析数据异常！";
				break;
			case 13: //  加载到底
				// When arg1 is 201, the play view is emptied and no toast appears; other 13
				// replies show the bottom-reached toast.
				if (msg.arg1 == 201) {
					activity.mPlayView.setData(null, null);
				} else {
					txt = "已经到底了！";
				}
				break;
			case 201:
				// Skipped until code 11 has stored the bean, because the shop id comes from it.
				if (activity.mCommonbean != null) {
					activity.mPlayView.setData(activity.mLists, activity.mCommonbean.getShopId());
				}
				break;
			case 410:
				txt = "或已收藏，请稍后重试！";
				break;
			case 411: // 收藏
				txt =  "收藏成功";
				break;
			case 11:
				activity.mCommonbean = (Commonbean) msg.obj;
				// 显示数据
				 activity.mPlayView.setData( activity.mLists, activity.mCommonbean.getShopId());
				 activity.initDataValue(activity.mCommonbean);
				break;
			default:
				break;
		}
		activity.dismissDialog();
		if (txt != null) {
			ToastUtils.Utils.showMessage(activity.mContext, txt);
		}
		return false;
	}

}
