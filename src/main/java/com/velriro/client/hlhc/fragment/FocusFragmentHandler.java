/*
 * Applies load results to the focus list fragment. Codes 201 and 202 show the fragment's shakeList
 * in the adapter, replacing or appending rows, and track the page count. Codes 10, 14 and 13
 * choose toast texts. After any message the list view's refresh and load-more states are stopped,
 * then the chosen toast, if any, appears.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.utils.ToastUtils;

class FocusFragmentHandler implements Handler.Callback {

    final Detail_model_focuse_Fragment focusFragment;

    FocusFragmentHandler(Detail_model_focuse_Fragment detail_model_focuse_fragment) {
        focusFragment = detail_model_focuse_fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        String message = null;

        switch (msg.what) {
            // 201 replaces the list with the first page, 202 appends the next page
            case 201:
                // Setting items needs an adapter, but page is reset to 0 even when there is none.
                if (focusFragment.adapter != null)
                    focusFragment.adapter.setItems(focusFragment.shakeList, false);
                focusFragment.page = 0;
                break;
            case 202:
                if (focusFragment.adapter != null) {
                    focusFragment.adapter
                            .setItems(focusFragment.shakeList, true);
                }
                // page counts appended pages: 0 after a first-page load, 1 after the next
                // load-more, and 2 after another.
                focusFragment.page += 1;
                break;
            case 10:
                message = "可能网络有异常";
                break;
            case 14:
                message = "解析数据异常！";
                break;
            case 13:
                // For an empty first-page result (arg1 201), stale rows are cleared so the list
                // shows nothing.
                if (msg.arg1 == 201) {
                    focusFragment.adapter.clearItems(true);
                }
                message = "已经到底了！";
                break;
        }
        if (focusFragment.listView != null) {
            focusFragment.listView.stopRefresh();
            focusFragment.listView.stopLoadMore();
        }
        if (message != null)
            ToastUtils.Utils.showMessage(focusFragment.context, message);
        // Returning false lets the Handler's own handleMessage run too.
        return false;
    }
}
