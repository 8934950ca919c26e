/*
 * Turns request results for the collected list into a toast and always ends the loading state:
 * whatever the code, the loading indicator is dismissed and list refresh and load-more are
 * stopped. A successful delete also calls clearPendingDelete. The method returns false, so the
 * Handler's own handleMessage still runs.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * 收藏列表的请求结果处理：提示结果并结束刷新
 */

class CollectTCEvenHandler implements Handler.Callback {

    final MyCollectTCEvenFragment owner;

    CollectTCEvenHandler(MyCollectTCEvenFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Unknown codes leave s null, so no toast appears but the cleanup below still runs.
        String s = null;
        switch (message.what) {
            default:
                break;
            case 10:
                s = "可能网络有异常";
                break;
            case 12:
                s = "可能网络有异常";
                break;
            case 13:
                // Only arg1 of 201 tells the adapter there is no more data; any other arg1 still
                // gets the bottom-reached toast.
                if (message.arg1 == 201)
                    owner.adapter.setNoMoreData(true);
                s = "已经到底了！";
                break;
            case 14:
                s = "解析数据异常！";
                break;
            case 9:
                s = "删除失败，请稍后重试！";
                break;
            case 8:
                s = "删除成功";
                owner.clearPendingDelete();
                break;
        }
        owner.dismissLoading();
        if (owner.listView != null) {
            owner.listView.stopRefresh();
            owner.listView.stopLoadMore();
        }
        if (s != null)
            com.velriro.client.hlhc.utils.ToastUtils.Utils.showMessage(owner.activity, s);
        return false;
    }
}
