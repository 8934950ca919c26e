/*
 * Opens a tapped coupon order in FragmentManagerActivity_txt with page type 3 and no extra
 * argument.
 */
package com.velriro.client.hlhc.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.FragmentManagerActivity_txt;
import com.velriro.client.hlhc.bean.OrderBean;

class OrderCouponItemClickListener implements AdapterView.OnItemClickListener {

    final Order_CouponFragment fragment;

    OrderCouponItemClickListener(Order_CouponFragment order_couponfragment) {
        fragment = order_couponfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // The tap does nothing before the adapter exists, or when the lookup yields a null order.
        // Position 1 maps to item 0.
        if (fragment.adapter != null) {
            // the list has a header row, so the item index is shifted by one
            OrderBean orderbean = (OrderBean) fragment.adapter.getItem(i - 1);
            if (orderbean != null)
                fragment.startFragmentActivity(FragmentManagerActivity_txt.class, 3, null, orderbean);
        }
    }
}
