/*
 * Handles result messages for the integral shop list on the activity's Handler. Each message code
 * selects a toast tip or a data update. After that, the list's refresh and load-more indicators
 * are cleared for every code. Paging state lives in the activity's PAGENO, mList and mAdapter.
 */
package com.velriro.client.hlhc.activity;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.utils.ToastUtils;

class IntegralShopMessageHandler implements Handler.Callback{

	private final MyIntegralShopActivity activity;
	IntegralShopMessageHandler(MyIntegralShopActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean handleMessage(Message msg) {
		String tip = null;
		switch (msg.what) {
		case 10:
			tip = "可能网络有异常";
			break;
		
		case 12:
			tip = "可能网络有异常";
			break;
			
		case 13:
			// The adapter is told there is no more data only when arg1 is 201, but the
			// bottom-of-list tip is shown either way.
			if (msg.arg1 == 201) {
				this.activity.mAdapter.setNoMore(true);
			}
			tip = "已经到底了！";
			break;
			
		case 14:
			tip = "解析数据异常！";
			break;
			
		case 201:
			if (this.activity.mAdapter != null)
				this.activity.mAdapter.updateData(this.activity.mList, false);
			this.activity.PAGENO = 0;
			break;
			
		case 202:
			if (this.activity.mAdapter != null)
				this.activity.mAdapter.updateData(this.activity.mList, true);
			// Code 202 passes true and advances PAGENO, while 201 passes false and resets it, so a
			// 201 followed by two 202s leaves PAGENO at 2.
			this.activity.PAGENO++;
			break;
		}
		
		if (this.activity.mListView != null) {
			this.activity.mListView.onRefreshComplete();
			this.activity.mListView.onLoadComplete();
		}
			
		if (tip != null)
			ToastUtils.Utils.showMessage(this.activity.mContext, tip);
		
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}
}
