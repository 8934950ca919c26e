/*
 * Handles list results for MyActivityFragment. Codes 201 and 202 hand fragment.items to the
 * adapter and move page, 8 applies a finished deletion, and other codes pick a toast. After every
 * message the listeners are set up again and the refresh and load-more indicators are stopped.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.utils.ToastUtils;

class MyActivityHandler implements Handler.Callback {
	final MyActivityFragment fragment;
	MyActivityHandler(MyActivityFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public boolean handleMessage(Message msg) {
		String str = null;
		switch (msg.what) {
		// 数据的错误检验
		case 10:// 网络异常
			str = "可能网络有异常";
			break;
		case 12:
			str = "数据有异常";
			break;
		case 13:
			str = "已经到底了！";
			// An end-of-data reply to a refresh (arg1 201) empties the list, so old rows are not
			// left after a refresh that found nothing.
			if (msg.arg1 == 201){
				fragment.adapter.clearItems(true);
			}
			break;
		case 14:
			str = "解析数据异常！";
			break;
		// 删除数据处理
		case 8:
			str = "删除成功！";
			fragment.applyDeletion();
			break;
		case 9:
			str = "删除失败，请稍后重试！";
			break;
		// 加载数据处理
		case 201:
			if (fragment.adapter != null)
				fragment.adapter.setItems(fragment.items, false);
			// page restarts at 0 on refresh and grows by one per load-more, e.g. it is 2 after one
			// refresh and two load-mores.
			fragment.page = 0;
			break;
		case 202:
			if (fragment.adapter != null)
				fragment.adapter.setItems(fragment.items, true);
			fragment.page++;
			break;
		}
		fragment.initListeners();
		if (fragment.listView != null) {
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
		}
		if (str != null) {
			ToastUtils.Utils.showMessage(fragment.context, str);
		}
		return false;
	}
}
