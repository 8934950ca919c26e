/*
 * Shows order request results: every message dismisses the progress dialog, and a toast follows
 * for all known codes except 417. Codes 414, 415 and 410 also disable the buy button, while the
 * other codes leave it as it is.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * 下单请求的结果处理：部分失败结果会禁用抢购按钮
 */

class OrderEdtHandler implements Handler.Callback {

    final OrderEdt_ByZero_Fragment owner;

    OrderEdtHandler(OrderEdt_ByZero_Fragment orderedt_byzero_fragment) {
        owner = orderedt_byzero_fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        String s = null;
        switch (message.what) {
            default:
                break;
            case 414:
                s = "你已抢购该券";
                owner.buyButton.setEnabled(false);
                break;
            case 415:
                s = "抢购已售光";
                owner.buyButton.setEnabled(false);
                break;
            case 416:
                s = "活动已结束！";
                break;
            case 12:
                s = "操作异常，请重试！";
                break;
            case 410:
                s = "抢购失败！";
                owner.buyButton.setEnabled(false);
                break;
            case 411:
                s = "抢购成功！";
                break;
            case 418:
                s = "活动未开始！";
                break;
            case 10:
                s = "可能网络异常，请重试！";
                break;
            case 14:
                s = "解析数据异常！";
                break;
            case 417:
                // 417 stores arg2 in limitNum and moves the page to step 2 without a toast.
                owner.limitNum = message.arg2;
                owner.showStep(2);
                break;
        }
        owner.dismissProgress();
        if (s != null)
            com.velriro.client.hlhc.utils.ToastUtils.Utils.showMessage(owner.context, s);
        // Returning false lets the Handler's own handleMessage run too.
        return false;
    }
}
