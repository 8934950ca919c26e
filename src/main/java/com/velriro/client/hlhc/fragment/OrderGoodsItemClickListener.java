/*
 * Opens a tapped goods order in FragmentManagerActivity_txt with page type 5 and no extra
 * argument.
 */
package com.velriro.client.hlhc.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.FragmentManagerActivity_txt;
import com.velriro.client.hlhc.bean.OrderBean;

class OrderGoodsItemClickListener implements AdapterView.OnItemClickListener {

    final Order_GoodsrFragment fragment;

    OrderGoodsItemClickListener(Order_GoodsrFragment order_goodsrfragment) {
        fragment = order_goodsrfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // The tap does nothing before the adapter exists, or when the lookup yields null. Position
        // 1 maps to item 0.
        if (fragment.adapter != null) {
            OrderBean orderbean = (OrderBean) fragment.adapter.getItem(i - 1);
            if (orderbean != null)
                fragment.startFragmentActivity(FragmentManagerActivity_txt.class, 5, null, orderbean);
        }
    }
}
