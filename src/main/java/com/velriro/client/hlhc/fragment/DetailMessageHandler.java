/*
 * Main-thread callback for activity list results. A first-page load replaces the adapter data and
 * resets index to 0, and a further page appends the data and increments index. Error codes choose
 * a string resource, which is shown as a toast after the list indicators are stopped.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.utils.ToastUtils;

class DetailMessageHandler implements Handler.Callback {

	final Detail_model_activity_Fragment fragment;

	DetailMessageHandler(Detail_model_activity_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		String message = null;
		// 201: first page loaded, 202: next page loaded, 10/12/13/14: request errors
		switch (msg.what) {
		case 12:
			message = fragment.resources.getString(R.string.request_fail);
			break;
		case 202:
			if (fragment.adapter != null) {
				fragment.adapter.setData(fragment.activities, true);
			}

			fragment.index++;
			break;
		case 201:
			if (fragment.adapter != null) {
				fragment.adapter.setData(fragment.activities, false);
			}
			fragment.index = 0;
			break;
		case 10:
			message = fragment.resources.getString(R.string.request_net_fail);
			break;
		case 14:
			message = fragment.resources.getString(R.string.request_json_fail);
			break;
		case 13:
			// The adapter is used here without a null check, so it must exist before an empty
			// first-page result arrives.
			if (msg.arg1 == 201) {
				fragment.adapter.setEmpty(true);
			}
			message = fragment.resources.getString(R.string.request_null);
			break;
		default:
			break;
		}
		// Both refresh and load-more are stopped for every code, because the message does not say
		// which of them was running.
		if (fragment.listView != null) {
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
		}
		if (message != null) {
			ToastUtils.Utils.showMessage(fragment.context, message);
		}
		return false;
	}
}
