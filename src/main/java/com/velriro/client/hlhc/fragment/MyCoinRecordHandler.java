/*
 * Handles gold-record loads for MyCoinRecord. Codes 201 and 202 carry a GoldRecord in msg.obj: its
 * member goes to updateMember, then its list replaces or extends the adapter and moves pageNo.
 * Error codes pick a toast from string resources, and every message stops the refresh and
 * load-more indicators.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.bean.GoldRecord;
import com.velriro.client.hlhc.utils.ToastUtils;

class MyCoinRecordHandler implements Handler.Callback {
	final MyCoinRecord fragment;

	MyCoinRecordHandler(MyCoinRecord fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		String str = null;
		switch (msg.what) {
		case 10:// 网络异常
			str = fragment.resources.getString(R.string.request_net_fail);
			break;
		case 12:
			// A failed refresh (arg1 201) also empties the list.
			if (msg.arg1 == 201) {
				fragment.adapter.clearItems(true);
			}
			str = fragment.resources.getString(R.string.request_fail);
			break;
		case 13:
			str = fragment.resources.getString(R.string.request_null);
			break;
		case 14:
			str = fragment.resources.getString(R.string.request_json_fail);
			break;
		case 201:
			GoldRecord obj = (GoldRecord) msg.obj;
			fragment.updateMember(obj.getMember());
			if (fragment.adapter != null) {
				if (obj.getList() != null && obj.getList().size() > 0) {
					fragment.adapter.setItems(obj.getList(), false);
					fragment.pageNo = 0;
				} else {
					fragment.adapter.clearItems(true);
					fragment.handler.sendEmptyMessage(13);
				}
			}
			break;
		case 202:
			obj = (GoldRecord) msg.obj;
			fragment.updateMember(obj.getMember());
			if (obj.getList() != null && obj.getList().size() > 0) {
				fragment.adapter.setItems(obj.getList(), true);
				fragment.pageNo++;
			} else {
				fragment.handler.sendEmptyMessage(13);
			}
			break;
		}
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
