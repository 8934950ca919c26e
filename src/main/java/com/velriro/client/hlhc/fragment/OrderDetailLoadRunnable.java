/*
 * Shows the loading dialog, then requests the current order's detail by its orderDetailId. The
 * reply comes to the fragment's handler as an OrderBean under code 201. fragment.order must be
 * non-null when this runs.
 */
package com.velriro.client.hlhc.fragment;

import com.velriro.client.hlhc.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class OrderDetailLoadRunnable implements Runnable {

    final Order_detail fragment;

    OrderDetailLoadRunnable(Order_detail order_detail) {
        fragment = order_detail;
    }

    @Override
    public void run() {
        fragment.loadingDialog.show();
        List arraylist = new ArrayList();
        arraylist.add(new BasicNameValuePair("orderDetailId", fragment.order.getOrderDetailId()));
        fragment.httpHelper.requestOrderDetail(fragment.handler, arraylist, OrderBean.class, 201);
    }
}
