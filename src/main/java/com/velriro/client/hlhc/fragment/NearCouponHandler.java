/*
 * Updates the nearby coupon list from request results: 201 replaces the adapter data with coupons
 * and resets page to 0, 202 appends and increments page, and 10, 13 and 14 only choose a toast.
 * Every message stops list refresh and load-more before any toast, and false is returned so the
 * Handler still handles it.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * 附近卡券列表的请求结果处理：201 刷新数据，202 追加数据
 */

class NearCouponHandler implements Handler.Callback {

    final Near_coupon_Fragment owner;

    NearCouponHandler(Near_coupon_Fragment near_coupon_fragment) {
        owner = near_coupon_fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        String s = null;
        switch (message.what) {
            default:
                break;
            case 10:
                s = "可能网络有异常";
                break;
            case 13:
                // Only arg1 of 201 marks no more data; the bottom toast appears for any arg1.
                if (message.arg1 == 201)
                    owner.adapter.setNoMoreData(true);
                s = "已经到底了！";
                break;
            case 14:
                s = "解析数据异常！";
                break;
            case 201:
                if (owner.adapter != null)
                    owner.adapter.setData(owner.coupons, false);
                owner.page = 0;
                break;
            case 202:
                if (owner.adapter != null)
                    owner.adapter.setData(owner.coupons, true);
                // After a reload and one load-more, page is 1.
                owner.page++;
                break;
        }
        if (owner.listView != null) {
            owner.listView.stopRefresh();
            owner.listView.stopLoadMore();
        }
        if (s != null)
            com.velriro.client.hlhc.utils.ToastUtils.Utils.showMessage(owner.context, s);
        return false;
    }
}
