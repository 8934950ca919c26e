/*
 * Performs the fragment's order action on click, but only once fragment.order is non-null.
 */
package com.velriro.client.hlhc.fragment;

import android.view.View;

class OrderDetailClickListener implements View.OnClickListener {

    final Order_detail fragment;

    OrderDetailClickListener(Order_detail order_detail) {
        fragment = order_detail;
    }

    @Override
    public void onClick(View view) {
        if (fragment.order != null)
            fragment.performOrderAction();
    }
}
