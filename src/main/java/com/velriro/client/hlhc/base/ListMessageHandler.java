/*
 * Turns paging messages for a BaseListFragment into UI updates. It refreshes the adapter data,
 * tracks the page number and picks toast text for the error codes. On every message it also stops
 * the list's refresh and load-more indicators and dismisses the dialog.
 */
package com.velriro.client.hlhc.base;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.utils.ToastUtils;

class ListMessageHandler implements Handler.Callback {
    final BaseListFragment fragment;
    /**
     * Toast text for the current message; it is reset to null once shown, so it is never repeated
     * by a later message.
     */
    private String message;

    ListMessageHandler(BaseListFragment till) {
        fragment = till;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // first page loaded
            case 201:
                if (fragment.adapter != null) {
                    fragment.updateData(fragment.items, false);
                }
                // A 201 message resets the counter and each 202 adds one, so a 201 followed by two
                // 202 messages leaves page at 2.
                fragment.page = 0;
                break;
            // next page loaded
            case 202:
                if (fragment.adapter != null) {
                    fragment.updateData(fragment.items, true);
                }
                fragment.page++;
                break;
            case 12:
                message = "可能数据有异常";
                break;
            case 10:
                message = "可能网络有异常";
                break;
            case 13:
                if (msg.arg1 == 201) {
                    fragment.setLoadingState(true);
                }
                message = "已经到底了！";
                break;
            case 14:
                message = "解析数据异常！";
                break;
            default:
                break;
        }
        if (fragment.listView != null) {
            fragment.listView.stopRefresh();
            fragment.listView.stopLoadMore();
        }
        if (message != null) {
            ToastUtils.Utils.showMessage(fragment.context, message);
            message = null;
        }
        fragment.dismissDialog();
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
