/*
 * Handles the event search list's replies. Codes 201 and 202 refill the adapter and update index,
 * and the other codes choose a toast text. Every message stops both list indicators.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.utils.ToastUtils;

class SearchResultTcEventMessageHandler implements Handler.Callback {

	final Search_resultl_TCEvent_Fragment fragment;

	SearchResultTcEventMessageHandler(Search_resultl_TCEvent_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		String message =  null;
		switch (msg.what) {
		case 201:
			// first page loaded
			if (fragment.adapter != null)
				fragment.adapter.setData(fragment.items, false);
			// After a 201 and then three 202 replies, index is 3.
			fragment.index = 0;
			break;
		case 202:
			// next page loaded
			if (fragment.adapter != null) {
				fragment.adapter.setData(fragment.items, true);
			}
			fragment.index++;
			break;
		case 13:
			// An arg1 of 201 marks an empty reply to a first-page request, so the adapter is set
			// empty.
			if (msg.arg1 == 201) {
				fragment.adapter.setEmpty(true);
			}
			message = "已经到底了！";
			break;
		case 14:
			message = "解析数据异常！";
			break;
		case 10:
			message = "可能网络有异常";
			break;
		default:
			break;
		}
		if (fragment.listView != null) {
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
		}
		if (message != null)
			ToastUtils.Utils.showToast(fragment.context, message);
		return false;
	}

}
