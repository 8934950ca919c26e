/*
 * Turns messages posted to the description fragment into feedback. Codes 10, 14 and 13 each choose
 * a toast text, and any other code chooses none. For every message the fragment's dialog is
 * dismissed first, then the toast, if any, is shown.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.utils.ToastUtils;

class DescFragmentHandler implements Handler.Callback {
    final Detail_model_desc_Fragment descFragment;

    DescFragmentHandler(Detail_model_desc_Fragment detail_model_desc_fragment) {
        descFragment = detail_model_desc_fragment;
    }

    public boolean handleMessage(Message msg) {
        String message = null;
        switch (msg.what) {
            case 10:
                message = "可能网络有异常";
                break;
            case 14:
                message = "解析数据异常！";
                break;
            case 13:
                int tp = msg.arg1;
                message = "已经到底了！";
                break;
        }
        descFragment.dismissDialog();
        if (message != null)
            ToastUtils.Utils.showMessage(descFragment.context, message);
        // Returning false leaves the message for the Handler's own handleMessage too.
        return false;
    }
}
