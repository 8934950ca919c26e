/*
 * Main-thread callback for coupon list results. It pushes the fragment's items into the adapter,
 * keeps the page counter, shows a toast for errors, and then stops the list's refresh and
 * load-more indicators whenever the list view exists.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.utils.ToastUtils;

class CouponMessageHandler implements Handler.Callback {

	final CouponFragment fragment;

	CouponMessageHandler(CouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		String message = null;
		// 201: first page loaded, 202: next page loaded, 10/13/14: request errors
		switch (msg.what) {
		case 13:
			// Only an empty result that carries the first-page code 201 in arg1 marks the adapter
			// empty; for later pages just the end-of-list toast shows.
			if (msg.arg1 == 201) {
				fragment.adapter2.setEmpty(true);
			}
			message = "已经到底了！";
			break;
		case 202:
			if (fragment.adapter2 != null) {
				fragment.adapter2.setData(fragment.items, true);
			}

			// page counts the appended pages: a first-page load resets it to 0, and each appended
			// page adds one.
			fragment.page++;
			break;
		case 201:
			if (fragment.adapter2 != null) {
				fragment.adapter2.setData(fragment.items, false);
			}
			fragment.page = 0;
			break;
		case 10:
			message = "可能网络有异常";
			break;
		case 14:
			message = "解析数据异常！";
			break;
		default:
			break;
		}
		if (message != null) {
			ToastUtils.Utils.showMessage(fragment.context, message);
		}
		if (fragment.listView != null) {
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
		}

		return false;
	}
}
