/*
 * Handles the fragment's list-request replies. Codes 201 and 202 refill the adapter and update
 * index, and the other codes choose a toast text. Every message stops the list's refresh and
 * load-more indicators.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.utils.ToastUtils;

class ProjectActivitysMessageHandler implements Handler.Callback {

	final ProjectActivitysFragment fragment;

	ProjectActivitysMessageHandler(ProjectActivitysFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		String message = null;
		switch (msg.what) {
		case 10:
			message = "可能网络有异常";
			break;
		case 13:
			if (msg.arg1 == 201) {
				fragment.adapter.setEmpty(true);
			}
			message = "已经到底了！";
			break;
		case 14:
			message = "解析数据异常！";
			break;
		case 201:
			// first page loaded
			if (fragment.adapter != null) {
				fragment.adapter.setData(fragment.activities, false);
			}
			// After a 201 and then two 202 replies, index is 2.
			fragment.index = 0;
			break;
		case 202:
			// next page loaded
			if (fragment.adapter != null) {
				fragment.adapter.setData(fragment.activities, true);
			}
			fragment.index++;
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
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}

}
