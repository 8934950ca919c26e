/*
 * Handles load and delete results for MyCollectCouponFragment like MyActivityHandler, but deletion
 * replies use 411 for success, which calls applyDeletion, and 410 for failure. Codes not listed,
 * such as 12, show no toast yet still rebuild listeners and stop refresh and load-more.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.utils.ToastUtils;

class MyCollectCouponHandler implements Handler.Callback {

	final MyCollectCouponFragment fragment;
	MyCollectCouponHandler(MyCollectCouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		String str = null;
		switch (msg.what) {
		// 网络及错误检验
		case 10:// 网络异常
			str = "可能网络有异常";
			break;
		case 13:
			// With arg1 201 the end-of-data reply came from a refresh, so the list is emptied as
			// well.
			if (msg.arg1 == 201){
				fragment.adapter.clearItems(true);
			}
			str = "已经到底了！";
			break;
		case 14:
			str = "解析数据异常！";
			break;
		case 201:
			if (fragment.adapter != null)
				fragment.adapter.setItems(fragment.items, false);
			fragment.page = 0;
			break;
		case 202:
			if (fragment.adapter != null)
				fragment.adapter.setItems(fragment.items, true);
			fragment.page++;
			break;
		// 删除
		case 411:
			str = "删除成功";
			fragment.applyDeletion();
			break;
		case 410:
			str = "删除失败，请稍后重试！";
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
