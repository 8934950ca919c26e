/*
 * Applies result codes to the fragment's list. Codes 201 and 202 pass the list returned by
 * convertList(dataList) to the adapter and reset or advance pageIndex, and error codes pick a
 * toast text. Every message stops the list view's refresh and load-more indicators.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.utils.ToastUtils;

import java.util.ArrayList;

class XunWeiHandler implements Handler.Callback{
    XunWeiHandler(XunWeiFragment  fragment) {
        this.fragment=fragment;
    }

    public boolean handleMessage(Message message) {
        String warning=null;
        switch (message.what) {
            default:
                break;
            case 201:
                if(this.fragment.adapter!=null)
                {
                    // The adapter gets the converted list, not dataList itself.
                    ArrayList list = this.fragment.convertList(this.fragment.dataList);
                    this.fragment.adapter.setItems(list, false);
                }
                // Code 201 passes false and resets pageIndex to 0, while 202 passes true and adds
                // one, so 201 followed by 202 leaves pageIndex at 1.
                this.fragment.pageIndex = 0;
                break;
            case 202:
                if(this.fragment.adapter!=null)
                {
                    ArrayList list = this.fragment.convertList(this.fragment.dataList);
                    this.fragment.adapter.setItems(list, true);
                }
                this.fragment.pageIndex++;
                break;
            case 13:
                // When arg1 is 201, the adapter is cleared first; this branch expects the adapter
                // to exist.
                if(message.arg1==201)
                {
                    this.fragment.adapter.clearItems(true);
                }
                warning = "已经到底了！";
                break;
            case 14:
                warning = "解析数据异常！";
                break;
            // Codes 12 and 10 show the same network warning.
            case 12:
                warning = "可能网络有异常";
                break;
            case 10:
                warning = "可能网络有异常";
                break;
        }
        // The indicators stop for any code, including unlisted ones.
        if(this.fragment.listView!=null)
        {
            this.fragment.listView.stopRefresh();
            this.fragment.listView.stopLoadMore();
        }
        if(warning!=null){
            ToastUtils.Utils.showToast(this.fragment.context, warning);
        }
        // Returning false lets the owning Handler also process the message.
        return false;
    }


    final XunWeiFragment fragment;
}
