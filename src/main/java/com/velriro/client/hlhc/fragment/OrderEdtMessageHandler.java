/*
 * Maps order-submit replies to toasts and failure views. Codes 10, 12 and 14 only toast. Codes 410
 * and 414 toast and call showFailure(1). Code 417 stores arg2 in errorArg and calls
 * showFailure(2), with no toast.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.utils.ToastUtils;

class OrderEdtMessageHandler implements Handler.Callback {

    final OrderEdt_Fragment fragment;

    OrderEdtMessageHandler(OrderEdt_Fragment orderedtfragment) {
        fragment = orderedtfragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        String s = null;
        switch (message.what) {
            case 12:
                s = "操作异常，请重试！";
                break;

            case 10:
                s = "可能网络异常，请重试！";
                break;

            case 14:
                s = "解析数据异常！";
                break;

            case 410:
            case 414:
                s = "下订单失败！";
                fragment.showFailure(1);
                break;

            case 417:
                fragment.errorArg = message.arg2;
                fragment.showFailure(2);
                break;
        }
        // Loading is dismissed for every message, after any failure view has been shown.
        fragment.dismissLoading();
        if (s != null)
            ToastUtils.Utils.showMessage(fragment.context, s);
        return false;
    }
}
