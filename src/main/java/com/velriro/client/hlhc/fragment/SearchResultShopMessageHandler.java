/*
 * Handles replies for the shop search list. Page codes refill the adapter and set index. 411 sets
 * focusPending and posts follow-up requests for selectedShop, 161 re-requests the first page, and
 * the other codes choose toasts.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.constant.ActionType;
import com.velriro.client.hlhc.utils.ToastUtils;

class SearchResultShopMessageHandler implements Handler.Callback {

	final Search_result_shop_Fragment fragment;

	SearchResultShopMessageHandler(Search_result_shop_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		String message = null;
		switch (msg.what) {
		case 411:
			message = "关注成功！";
			fragment.focusPending = true;
			if (fragment.selectedShop != null) {
				fragment.postCodeRequest(
						null,
						ActionType.ACION_SHOP_FOCUS,
						fragment.selectedShop.getId());
				// The browse record is posted with code 34 and the shop's name and id.
				fragment.postBrowseRecord(null, 34, fragment.selectedShop.getShopName(), fragment.selectedShop.getId());
			}
			break;
		case 410:
			message = "或已关注！";
			break;
		case 14:
			message = "解析数据异常！";
			break;
		case 13:
			if (msg.arg1 == 201) {
				fragment.adapter.setEmpty(true);
			}
			message = "已经到底了！";
			break;
		case 201:
			// first page loaded
			if (fragment.adapter != null) {
				fragment.adapter.setData(fragment.items, false);
			}
			fragment.index = 0;
			break;
		case 202:
			// next page loaded
			if (fragment.adapter != null) {
				fragment.adapter.setData(fragment.items, true);
			}
			fragment.index++;
			break;
		case 161:
			// reload the first page of the search results
			fragment.httpManager.searchShops(fragment.handler, fragment.items,
					fragment.buildPageParams(0), Commonbean.class,
					201);
			break;
		// 12 shows no toast but still stops the list indicators.
		case 12:
			break;
		case 10:
			message = "可能网络有异常";
			break;
		default:
			break;
		}
		if (message != null)
			ToastUtils.Utils.showToast(fragment.context, message);
		// 161 skips stopping the indicators while its reload is pending; the 201 reply that
		// follows stops them.
		if (msg.what != 161
				&& fragment.listView != null) {
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
		}
		return false;
	}

}
