/*
 * Handles messages for the event detail fragment. Code 201 stores the ActivityBean from obj as
 * activity5 and binds it, and code 12 shows a data error toast. Every message dismisses the
 * progress dialog.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.utils.ToastUtils;

class YxEventDetailHandler implements Handler.Callback {
    YxEventDetailHandler(YxEvent_Detail fragment) {
        this.fragment=fragment;
    }

    public boolean handleMessage(Message message) {
        String warning=null;
        switch (message.what) {
            case 201:
                // The preview and shop listeners do nothing while activity5 is null, so they act
                // only once this has run.
                this.fragment.activity5=(ActivityBean)message.obj;
                this.fragment.bindData(this.fragment.activity5);
                break;
            case 12:
                warning="数据异常";
                break;
        }
        this.fragment.dismissDialog();
        if(warning!=null)
        {
            ToastUtils.Utils.showToast(this.fragment.context, warning);
        }
        return false;
    }

    final YxEvent_Detail fragment;
}
