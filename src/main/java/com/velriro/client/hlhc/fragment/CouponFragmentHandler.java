/*
 * Handles the messages posted back to the coupon fragment after a list load. Codes 201 and 202
 * push the fragment's coupons list into the adapter and update the page index. Codes 10, 14 and 13
 * only pick a toast text. Whatever the code, the list view's refresh and load-more indicators are
 * then stopped, and any chosen toast is shown last.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.utils.ToastUtils;

class CouponFragmentHandler implements Handler.Callback {
    final Detail_model_coupon_Fragment couponFragment;

    CouponFragmentHandler(Detail_model_coupon_Fragment detail_model_coupon_fragment) {
        couponFragment = detail_model_coupon_fragment;
    }

    public boolean handleMessage(Message msg) {
        String message = null;
        switch (msg.what) {
            default:
                break;
            // 201 replaces the list with the first page, 202 appends the next page
            case 201:
                // The list is shown only when an adapter exists, but the index is reset to 0
                // either way.
                if (couponFragment.couponAdapter != null)
                    couponFragment.couponAdapter
                            .setItems(couponFragment.coupons, false);
                couponFragment.index = 0;
                break;
            case 202:
                if (couponFragment.couponAdapter != null)
                    couponFragment.couponAdapter.setItems(
                            couponFragment.coupons, true);
                // index counts pages appended after the first: it is 0 after a 201, and each 202
                // raises it by one, so two load-mores leave it at 2.
                couponFragment.index = ((1 + couponFragment.index));
                break;
            case 10:
                message = "可能网络有异常";
                break;
            case 14:
                message = "解析数据异常！";
                break;
            case 13:
                // arg1 carries the request kind that returned no data; when it was a first-page
                // load (201), the old rows are cleared before the end-of-list toast.
                if (msg.arg1 == 201)
                    couponFragment.couponAdapter.clearItems(true);
                message = "已经到底了！";
                break;
        }
        if (couponFragment.listView != null) {
            couponFragment.listView.stopRefresh();
            couponFragment.listView.stopLoadMore();
        }
        if (message != null)
            ToastUtils.Utils.showMessage(couponFragment.context, message);
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
