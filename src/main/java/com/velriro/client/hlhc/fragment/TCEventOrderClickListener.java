/*
 * Click listener for the event detail's order button. After the login check it branches on the
 * event's getType value. Types 0 and 2 show the progress dialog with an order message, set
 * requestType to 2 and call requestFavoriteStatus, so the detail handler's codes 410, 414 and 417
 * take their order-request texts. Type 1 builds an OrderBean and opens FragmentManagerActivity_Btn
 * with type 7.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Context;
import android.view.View;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_Btn;
import com.velriro.client.hlhc.bean.OrderBean;
import com.velriro.client.hlhc.utils.ShareLoginHelper;

class TCEventOrderClickListener implements View.OnClickListener {
    TCEventOrderClickListener(TCEvent_Detail fragment) {
        this.fragment=fragment;
    }

    public void onClick(View view) {
        // When isLogin returns false, or the event is not loaded yet, the click does nothing here.
        if (ShareLoginHelper.mHelp.isLogin((AppContext) this.fragment.appContext, (Context) this.fragment.context))
        {
            if (this.fragment.activityBean != null) {
                int type = this.fragment.activityBean.getGetType();
                switch (type) {
                case 2:
                    this.fragment.dialog.setMessage("提交订单......");
                    this.fragment.dialog.show();
                    // requestType must be set before the request goes out, so the handler picks
                    // the type 2 texts for its response.
                    this.fragment.requestType = 2;
                    this.fragment.requestFavoriteStatus();
                    break;
                case 0:
                    this.fragment.dialog.setMessage("提交订单......");
                    this.fragment.dialog.show();
                    this.fragment.requestType = 2;
                    this.fragment.requestFavoriteStatus();
                    break;

                case 1:
                        // The order is for one unit and carries getType 3. The event id is turned
                        // into a string, so id 42 becomes "42".
                        OrderBean orderbean = new OrderBean();
                        orderbean.setShopName(this.fragment.activityBean.getShopName());
                        orderbean.setGoodName(this.fragment.activityBean.getTitle());
                        orderbean.setNum("1");
                        orderbean.setGoodsId(this.fragment.activityBean.getId()+"");
                        orderbean.setGoodPrice(this.fragment.activityBean.getFee());
                        orderbean.setGetType(3);
                        orderbean.setShopId(this.fragment.activityBean.getShopId());
                        // Passes type 7, a null third argument and the filled order bean.
                        this.fragment.startActivityWithType(FragmentManagerActivity_Btn.class, 7,null, orderbean);
                    break;
                default:
                    break;
                }
            }
        }
    }

    /**
     * Owning detail fragment; this listener reads its activityBean and writes its requestType.
     */
    final TCEvent_Detail fragment;
}
