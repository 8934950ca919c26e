/*
 * Handles the message list's Handler results. Delete confirmations remove the row recorded by the
 * long-click listener, and codes 201 and 202 reload or extend the list from mList while resetting
 * or advancing PAGENO. Every message then dismisses the dialog, clears the list indicators and
 * shows any tip.
 */
package com.velriro.client.hlhc.activity;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.utils.ToastUtils;

class PersonMessageHandler implements Handler.Callback{

	private final MyPersonMessageActivity activity;
	PersonMessageHandler(MyPersonMessageActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean handleMessage(Message msg) {
		String tip = null;
		switch (msg.what) {
		case 8:
			tip = "删除成功！";
			// Both 8 and 11 remove the row at mDelIndex, which must still match the adapter
			// position saved at long-press time.
			this.activity.mAdapter.removeItem(this.activity.mDelIndex);
			break;
		
		case 9:
			tip = "删除失败，请稍后重试！";
			break;
			
		case 10:
			tip = "可能网络有异常";
			break;
			
		case 11:
			this.activity.mAdapter.removeItem(this.activity.mDelIndex);
			tip = "删除记录成功！";
			break;
			
		case 12:
			tip = "数据异常，请重试！";
			break;
			
		case 13:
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
			this.activity.PAGENO++;
			break;
		}
		
		this.activity.dismissDialog();	
		
		// Runs for every code, so pull-to-refresh and load-more indicators are cleared whatever
		// the result.
		if (this.activity.mListView_p != null) {
			this.activity.mListView_p.onRefreshComplete();
			this.activity.mListView_p.onLoadComplete();
		}
			
		if (tip != null)
			ToastUtils.Utils.showMessage(this.activity.mContext, tip);
		
		return false;
	}
}
