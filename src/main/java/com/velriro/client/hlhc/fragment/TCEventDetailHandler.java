/*
 * Handles result messages for the event detail fragment. It binds the loaded event (code 11) and
 * the member photos (code 201), and picks toast texts for the other outcomes. The texts for codes
 * 410, 414 and 411 depend on the fragment's requestType, 1 or 2. Code 417 with requestType 2 opens
 * a confirmation dialog. Every message dismisses the progress dialog.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.utils.ToastUtils;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

class TCEventDetailHandler implements Handler.Callback {
    TCEventDetailHandler(TCEvent_Detail fragment) {
        this.fragment=fragment;
    }

    public boolean handleMessage(Message message) {
        int i = message.what;
        String msg = null;
        switch (i) {
        default:
            break;
        case 201:
            this.fragment.photoAdapter.setItems(this.fragment.photos, false);
            break;
        case 410:
            // With requestType 1 the text reports a failed favorite, and with 2 a failed order
            // submission. Any other value shows no toast.
            if (this.fragment.requestType == 1) {
                msg = "收藏失败，请稍后重试！";
                break;
            }
            if (this.fragment.requestType == 2) {
                msg = "提交订单失败，请稍后重试！";
                break;
            }
            break;
        case 414:
            if (this.fragment.requestType == 1) {
                msg = "已经收藏过了！";
                break;
            }
            if (this.fragment.requestType == 2) {
                msg = "已经报名过了！";
                break;
            }
            break;
        case 11:
            // Code 11 carries the event bean in obj. It replaces the fragment's activityBean,
            // which the click listeners and the share provider read, and is then bound to the
            // views.
            this.fragment.activityBean = (ActivityBean)message.obj;
            this.fragment.bindEventData(this.fragment.activityBean);
            break;

        case 12:
            msg = "操作失败,请重试!";
            break;

        case 14:
            msg = "解析数据异常！";
            break;

        case 411:
            if (this.fragment.requestType == 1) {
                msg = "收藏成功";
            }
            break;
        case 415:
            msg = "活动还没开始！";
            break;

        case 416:
            msg = "活动已结束！";
            break;

        case 417:
            if (this.fragment.requestType == 2) {
                // The order detail id arrives in arg2 and is stored before the dialog opens. The
                // dialog targets this fragment with request code 101 and tag "tc-tag".
                this.fragment.orderDetailId = message.arg2;
                ((SimpleDialogFragment.SimpleDialogBuilder) SimpleDialogFragment.createBuilder(this.fragment.context, this.fragment.getChildFragmentManager()).setTitle("活动报名成功").setMessage("您可以到个人中心，查看您的活动订单！").setPositiveButtonText("取消").setNegativeButtonText("去看看").setTargetFragment(this.fragment, 101)).setTag("tc-tag").show();
            }
            break;
        // Code 13 shows no toast; only the dialog is dismissed.
        case 13:
            break;
        case 10:
            msg = "可能网络有异常";
            break;
        }
        // requestType is left as it was, so the next response is still read against the last
        // request type set by a listener.
        this.fragment.dismissDialog();
        if(msg!=null)
        {
            ToastUtils.Utils.showToast(this.fragment.context, msg);
        }
        return false;
    }

    final TCEvent_Detail fragment;
}
