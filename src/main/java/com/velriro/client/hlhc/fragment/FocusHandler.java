/*
 * Drives the focus list from handler messages: 161 sends the first-page request, 201 replaces the
 * adapter data and resets page to 0, and 202 appends and advances page. Other codes pick a toast,
 * and a successful cancel also sets needRefresh and calls clearPendingFocus. Refresh and load-more
 * are stopped for every code except 161, and false is returned so the Handler's handleMessage also
 * runs.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.bean.Commonbean;

/**
 * 关注列表的请求结果处理：161 发起列表请求，201 刷新数据，202 追加数据
 */

class FocusHandler implements Handler.Callback {

    final MyFocusFragment owner;

    FocusHandler(MyFocusFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message message) {
        String s = null;
        switch (message.what) {
            default:
                break;
            case 161:
                // buildPageParams(0) asks for the first page, and 201 is passed along, the same
                // code as the full-reload branch below.
                owner.requestHelper.requestFocusList(owner.handler, owner.items, owner.buildPageParams(0),
                        Commonbean.class, 201);
                break;
            case 10:
                s = "可能网络有异常";
                break;
            case 12:
                s = "网络数据有异常";
                break;
            case 14:
                s = "解析数据异常！";
                break;
            case 201:
                if (owner.adapter != null)
                    owner.adapter.setData(owner.items, false);
                owner.page = 0;
                break;
            case 202:
                if (owner.adapter != null)
                    owner.adapter.setData(owner.items, true);
                // page counts appended pages since the last reload: a reload sets 0, then two
                // load-mores give 2.
                owner.page++;
                break;
            case 13:
                if (message.arg1 == 201)
                    owner.adapter.setNoMoreData(true);
                s = "已经到底了！";
                break;
            case 9:
                s = "取消失败，请重试！";
                break;
            case 8:
                s = "取消关注成功";
                owner.needRefresh = true;
                owner.clearPendingFocus();
                break;
        }
        if (s != null)
            com.velriro.client.hlhc.utils.ToastUtils.Utils.showMessage(owner.context, s);
        // After 161 the request has only just been sent, so the refresh indicators are left
        // running.
        if (message.what != 161 && owner.listView != null) {
            owner.listView.stopRefresh();
            owner.listView.stopLoadMore();
        }
        return false;
    }
}
