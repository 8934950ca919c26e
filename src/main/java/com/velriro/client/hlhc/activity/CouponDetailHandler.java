/*
 * Receives the coupon detail activity's network results as handler messages and turns each code
 * into a view update, a follow-up request or a toast. Codes 10, 12, 13, 14 and 410 only choose a
 * message. Code 11 loads the coupon into the views, and 201 pushes members into the adapter.
 * Replies 411, 414 and 417 act only when requestType matches the request that was sent, so a reply
 * for another request shows nothing. Every message, unknown codes included, ends by dismissing the
 * loading dialog.
 */
package com.velriro.client.hlhc.activity;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.bean.CouponBean;
import com.velriro.client.hlhc.utils.ToastUtils;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

/**
 * 类描述：优惠券详情
 */
class CouponDetailHandler implements Handler.Callback {
    final CouponDetailActivity activity;

    CouponDetailHandler(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        String string = null;
        switch (msg.what) {
            case 10:
                string = "可能网络异常，请重试！";
                break;
            case 12:
                string = "操作异常，请重试！";
                break;
            case 13:
                string = "已经到底了！";
                break;
            case 14:
                string = "解析数据异常！";
                break;
            case 11:
                //处理数据
                activity.mBean = (CouponBean) msg.obj;
                activity.setViewValue(activity.mBean);
                break;
            case 201:
                // false is passed as the adapter's add flag.
                activity.mAdapter.addData(activity.members, false);
                break;
            case 410:
                string = "已收藏，请不要重复收藏！";
                break;
            case 411:
                // A confirmed favourite also records a save action for this coupon, which
                // dereferences mBean, so the detail must have loaded first.
                if (activity.requestType == 1) {
                    string = "收藏成功!";
                    activity.requestSaveActionAPI(null, 11, activity.mBean.getSubject(), activity.mBean.getCouponid());
                }
                break;
            case 414:
                if (activity.requestType == 2) {
                    string = "已经获取过了！";
                }
                break;
            case 417:
                if (activity.requestType == 2) {
                    // arg2 carries the order id, stored on the activity before the dialog with
                    // request code 101 opens.
                    activity.orderId = msg.arg2;
                    SimpleDialogFragment.createBuilder(activity.mContext, activity.getSupportFragmentManager())
                            .setTitle("优惠券获取成功")
                            .setMessage("您可以到个人中心，查看您的优惠券订单！")
                            .setPositiveButtonText("取消")
                            .setNegativeButtonText("去看看")
                            .setRequestCode(101)
                            .setTag("custom-tag")
                            .show();
                }
                break;
        }
        activity.dismissDialog();
        if (string != null) {
            ToastUtils.Utils.showMessage(activity.mContext, string);
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
