/*
 * Handles replies for the comment list screen. Error, delete and comment codes pick a toast text,
 * and 201 and 202 load the activity's mList into the adapter as a refresh or an append. Code 411
 * also removes the deleted row. After every message the list's refresh and load-more indicators
 * stop and any chosen text is toasted.
 */
package com.velriro.client.hlhc.activity;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.utils.ToastUtils;

class MyComentMessageCallback implements Handler.Callback{
    final  MyComentActivity myComentActivity;

    MyComentMessageCallback(MyComentActivity myComentActivity) {
        this.myComentActivity = myComentActivity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        String message = null;
        switch (msg.what) {
            case 10:
                //网络请求异常
                message = "可能网络有异常";
                break;
            case 12:
                // 请求数据失败
                message = "操作失败，请重试！";
                break;
            case 13:
                // Only an empty reply tagged with arg1 201 marks the adapter empty; an empty
                // load-more just shows the end-of-list text.
                if (msg.arg1 == 201) {
                    myComentActivity.mAdapter.setEmpty(true);
                }
                //数据无内容
                message = "已经到底了！";
                break;
            case 14:
                //json解析异常
                message = "解析数据异常！";
                break;
            case 201:
                //下拉刷新
                if (myComentActivity.mAdapter != null) {
                    // Refresh replaces the adapter data with mList and resets PAGENO to 0, while
                    // 202 appends mList and increments PAGENO.
                    myComentActivity.mAdapter.setData(myComentActivity.mList, false);
                }
                myComentActivity.PAGENO = 0;
                break;
            case 202:
                //上拉加载
                if (myComentActivity.mAdapter != null) {
                    myComentActivity.mAdapter.setData(myComentActivity.mList, true);
                }
                myComentActivity.PAGENO++;
                break;
            case 410:
                message = "刪除失败";
                break;
            case 411:
                message = "删除成功";
                myComentActivity.removeItem();
                break;
            case 11:
                message = "评论成功！";
                break;
            default:
                break;
        }
        if (myComentActivity.mListView != null) {
            myComentActivity.mListView.stopRefresh();
            myComentActivity.mListView.stopLoadMore();
        }
        if (message != null) {
            ToastUtils.Utils.showMessage(myComentActivity.mContext, message);
        }
        return false;
    }
}
