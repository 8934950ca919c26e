/*
 * Turns the fragment's list-request results into adapter updates, page changes and toasts. Code
 * 201 hands the activities list to the adapter with false and resets page to 0. Code 202 passes
 * true and advances page by one. Codes 10, 13 and 14 only choose a toast message.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.utils.ToastUtils;

class ActivityListMessageHandler implements Handler.Callback {

    final ProjectActivitysDetailListFragment fragment;

    ActivityListMessageHandler(ProjectActivitysDetailListFragment projectactivitysdetaillistfragment) {
        fragment = projectactivitysdetaillistfragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        String s = null;
        switch (message.what) {
            case 10:
                s = "可能网络有异常";
                break;

            case 13:
                // When arg1 is 201 the adapter is also marked as having no data. The end-of-list
                // toast is set either way.
                if (message.arg1 == 201)
                    fragment.adapter.setNoData(true);
                s = "已经到底了！";
                break;

            case 201:
                if (fragment.adapter != null)
                    fragment.adapter.setItems(fragment.activities, false);
                fragment.page = 0;
                break;

            case 202:
                if (fragment.adapter != null)
                    fragment.adapter.setItems(fragment.activities, true);
                fragment.page++;
                break;

            case 14:
                s = "解析数据异常！";
                break;
        }
        // Refresh and load-more are stopped after every message, whatever its code, so the list's
        // indicators end on success and failure alike.
        if (fragment.listView != null) {
            fragment.listView.stopRefresh();
            fragment.listView.stopLoadMore();
        }
        if (s != null)
            ToastUtils.Utils.showMessage(fragment.context, s);
        // Returning false lets the Handler's own handleMessage run as well, as Handler.Callback
        // defines.
        return false;
    }
}
