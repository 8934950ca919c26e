/*
 * Applies paged-load results to Home_ZXHD_Fragment. Code 201 passes items with false and resets
 * pageIndex to 0, 202 passes them with true and increments pageIndex, and the error codes show
 * toasts. Every message then ends the pull-to-refresh and updates its refresh time.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.utils.ToastUtils;

class ZXHDMessageHandler implements Handler.Callback {
	final Home_ZXHD_Fragment fragment;

	ZXHDMessageHandler(Home_ZXHD_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message arg0) {
		String message = null;
		switch (arg0.what) {
		case 10:
			message = "可能网络有异常";
			fragment.helper2.showTip(message);
			break;
		case 12:
			message = "可能数据异常";
			break;
		case 13:
			// When arg1 is 201, the code used for a first-page result, the adapter is marked empty
			// and a tip is shown. Every code 13 also shows the end-of-list toast.
			if (arg0.arg1 == 201) {
				fragment.adapter.setEmpty(true);
				fragment.helper2.showTip("暂无活动，敬请期待！");
			}
			message = "已经到底了！";
			break;
		case 14:
			message = "解析数据异常！";
			break;
		case 201:
			if (fragment.adapter != null) {
				fragment.adapter.setItems(fragment.items, false);
			}
			fragment.pageIndex = 0;
			break;
		case 202:
			if (fragment.adapter != null) {
				fragment.adapter.setItems(fragment.items, true);
			}
			fragment.pageIndex++;
			break;
		}
		if (message != null) {
			ToastUtils.Utils.showMessage(fragment.context, message);
		}

		// The refresh view is finished for every code, so the refresh indicator is also stopped
		// after an error.
		if (fragment.refreshView != null) {
			fragment.refreshView.finishRefresh();
			fragment.refreshView.updateRefreshTime();
		}
		return false;
	}
}
