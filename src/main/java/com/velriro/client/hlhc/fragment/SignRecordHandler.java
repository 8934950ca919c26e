/*
 * Updates the sign-in record list from request results, taking toast texts from string resources:
 * 201 replaces the adapter data with records and resets page to 0, and 202 appends and increments
 * page. Every message stops list refresh and load-more before any toast, and false is returned so
 * the Handler still handles it.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.R;

/**
 * 签到记录的请求结果处理：201 刷新数据，202 追加数据
 */

class SignRecordHandler implements Handler.Callback {

    final MySignRecord owner;

    SignRecordHandler(MySignRecord mysignrecord) {
        owner = mysignrecord;
    }

    @Override
    public boolean handleMessage(Message message) {
        String s = null;
        switch (message.what) {
            default:
                break;
            case 10:
                s = owner.appContext.getString(R.string.request_net_fail);
                break;
            case 12:
                // Here code 12 with arg1 of 201 marks no more data and shows the request-failed
                // string, while 13 only shows the request_null string.
                if (message.arg1 == 201)
                    owner.adapter.setNoMoreData(true);
                s = owner.appContext.getString(R.string.request_fail);
                break;
            case 13:
                s = owner.appContext.getString(R.string.request_null);
                break;
            case 14:
                s = owner.appContext.getString(R.string.request_json_fail);
                break;
            case 201:
                if (owner.adapter != null)
                    owner.adapter.setData(owner.records, false);
                owner.page = 0;
                break;
            case 202:
                owner.adapter.setData(owner.records, true);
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
