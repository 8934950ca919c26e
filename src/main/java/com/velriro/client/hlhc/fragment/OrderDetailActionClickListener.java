/*
 * Runs one of four order actions, chosen by the code fixed at construction. Code 1 shows the scan
 * dialog for the order and code 2 performs the fragment's order action. Code 3 opens a page whose
 * type depends on the fragment type. Code 4 opens FragmentManagerActivity_Btn with a type-4 bundle
 * holding the order. Any other code makes the click do nothing.
 */
package com.velriro.client.hlhc.fragment;

import android.view.View;

import com.velriro.client.hlhc.activity.FragmentManagerActivity_Btn;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_txt;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.bean.OrderBean;

class OrderDetailActionClickListener implements View.OnClickListener {

    private final int action;
    private final OrderBean orderBean;
    final Order_detail fragment;

    OrderDetailActionClickListener(Order_detail order_detail, int i, OrderBean orderbean) {
        fragment = order_detail;
        action = i;
        orderBean = orderbean;
    }

    @Override
    public void onClick(View view) {
        if (action == 1)
            Order_detail.showScanDialog(fragment, orderBean);
        if (action == 2)
            fragment.performOrderAction();
        if (action == 3) {
            // For action 3, fragment type 4 opens page type 8 and fragment type 3 opens page type
            // 1. Any other fragment type starts nothing.
            if (fragment.type == 4)
                fragment.startFragmentActivity(FragmentManagerActivity_txt.class, 8, null, orderBean);
            if (fragment.type == 3)
                fragment.startFragmentActivity(FragmentManagerActivity_txt.class, 1, null, orderBean);
        }
        if (action == 4) {
            BundleBean bundlebean = fragment.newBundleBean();
            bundlebean.setType(4);
            bundlebean.setmBean(orderBean);
            fragment.startActivityWithBundle(FragmentManagerActivity_Btn.class, bundlebean);
        }
    }
}
