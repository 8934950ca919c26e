/*
 * Applies list-load results to the project activity fragment. Codes 201 and 202 place the
 * fragment's items in the adapter, replacing or appending rows, and keep a page index. Codes 10,
 * 14 and 13 only choose toast texts. Every message then stops both list indicators and shows any
 * chosen toast.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.utils.ToastUtils;

class ProjectActivityHandler implements Handler.Callback {
    final Detail_model_projectActivity_Fragment projectActivityFragment;

    ProjectActivityHandler(Detail_model_projectActivity_Fragment detail_model_projectActivity_fragment) {
        projectActivityFragment = detail_model_projectActivity_fragment;
    }

    public boolean handleMessage(Message msg) {
        String message = null;
        switch (msg.what) {
            default:
                break;
            // 201 replaces the list with the first page, 202 appends the next page
            case 201:
                if (projectActivityFragment.adapter != null)
                    projectActivityFragment.adapter.setItems(
                            projectActivityFragment.items, false);
                // index is reset to 0 on a first-page load even when there is no adapter to fill.
                projectActivityFragment.index = 0;
                break;
            case 202:
                if (projectActivityFragment.adapter != null)
                    projectActivityFragment.adapter.setItems(
                            projectActivityFragment.items, true);
                // index counts appended pages: 0 after a refresh, 1 after the first load-more, 2
                // after the second.
                projectActivityFragment.index = (1 + projectActivityFragment.index);
                break;
            case 10:
                message = "可能网络有异常";
                break;
            case 14:
                message = "解析数据异常！";
                break;
            case 13:
                // An empty first-page result (arg1 201) clears the old rows before the end-of-list
                // toast.
                if (msg.arg1 == 201)
                    projectActivityFragment.adapter.clearItems(true);
                message = "已经到底了！";
                break;
        }
        // Both indicators are stopped whatever the code, so neither the pull-down nor the
        // load-more spinner stays on.
        if (projectActivityFragment.listView != null) {
            projectActivityFragment.listView.stopRefresh();
            projectActivityFragment.listView.stopLoadMore();
        }
        if (message != null)
            ToastUtils.Utils.showMessage(projectActivityFragment.context, message);
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
