/*
 * Handles the coupon detail action button once checkLoggedIn passes and mBean has loaded. The
 * coupon's get type picks the path: it either submits an order request from the activity or opens
 * an order screen with a filled-in OrderBean. It reads and sets the activity's fields directly.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

import com.velriro.client.hlhc.bean.OrderBean;
import com.velriro.client.hlhc.utils.LoginHelper;

/**
 * 类描述：优惠券详情
 */
class CouponDetailClickListener implements View.OnClickListener {
    final CouponDetailActivity activity;

    CouponDetailClickListener(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (LoginHelper.mHelp.checkLoggedIn(activity.app, activity.mContext)) {
            if (activity.mBean != null) {
                // A get type other than 0, 1 or 2 falls through the switch and does nothing.
                switch (activity.mBean.getGetType()) {
                    case 0:
                    case 2:
                        activity.mDialog.setLoadingText("提交订单......");
                        activity.mDialog.show();
                        // requestType 2 tells the activity's message handler to treat replies 414
                        // and 417 as the result of this order.
                        activity.requestType = 2;
                        activity.requestInviteOrder();
                        break;
                    case 1:
                        OrderBean orderBean = new OrderBean();
                        orderBean.setShopName(activity.mBean.getShopname());
                        orderBean.setGoodName(activity.mBean.getSubject());
                        // The quantity is always one, and ids are turned into strings by
                        // concatenation.
                        orderBean.setNum("1");
                        orderBean.setGoodsId(activity.mBean.getCouponid() + "");
                        orderBean.setGoodPrice(activity.mBean.getPrice());
                        orderBean.setGetType(1);
                        orderBean.setShopId(activity.mBean.getShopid() + "");
                        activity.goActivityForBundleBean(FragmentManagerActivity_Btn.class, 3, null, orderBean);
                        break;
                }
            }

        }
    }
}
