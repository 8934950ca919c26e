/*
 * Applies network result codes to the coupon search-result fragment. Codes 201 and 202 hand the
 * fragment's dataList to the adapter and update pageIndex, and error codes choose a toast text.
 * Every message ends the list view's refresh and load-more indicators. It reads and writes the
 * fragment's adapter, dataList, pageIndex and listView fields.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.utils.ToastUtils;

/**
 * 处理列表更新等操作
 */
class CouponResultHandler implements Handler.Callback {
    CouponResultHandler(Searchl_result_coupon_Fragment fragment) {
        this.fragment=fragment;
    }

    public boolean handleMessage(Message message) {
        String warning=null;
        switch (message.what) {
        case 10:
            warning = "可能网络有异常";
            break;
        case 13:
            // When arg1 is 201, the adapter's items are cleared before the toast; this branch
            // expects the adapter to exist.
            if(message.arg1==201)
            {
                this.fragment.adapter.clearItems(true);
            }
            warning = "已经到底了！";
            break;
        case 14:
            warning = "解析数据异常！";
            break;
        case 201:
            if(this.fragment.adapter!=null)
            {
                this.fragment.adapter.setItems(this.fragment.dataList, false);
            }
            // Code 201 resets pageIndex to 0 and code 202 adds one, so 201 followed by two 202
            // messages leaves pageIndex at 2.
            this.fragment.pageIndex = 0;
            break;
        case 202:
            if(this.fragment.adapter!=null)
            {
                this.fragment.adapter.setItems(this.fragment.dataList, true);
            }
            this.fragment.pageIndex++;
            break;
        default:
            break;
        }
        // Both indicators are stopped for any code, including unlisted ones, so every message ends
        // the list's loading state.
        if(this.fragment.listView!=null)
        {
            this.fragment.listView.stopRefresh();
            this.fragment.listView.stopLoadMore();
        }
        if(warning != null)
        {
            ToastUtils.Utils.showToast(this.fragment.context, warning);
        }
        // Returning false lets the owning Handler also process the message.
        return false;
    }

    final Searchl_result_coupon_Fragment fragment;
}
