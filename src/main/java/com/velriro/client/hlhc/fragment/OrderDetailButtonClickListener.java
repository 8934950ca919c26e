/*
 * Closes the popup dialog it was built with when clicked. With a null dialog the click does
 * nothing.
 */
package com.velriro.client.hlhc.fragment;

import android.view.View;

import com.velriro.client.hlhc.utils.PopupDialog;

class OrderDetailButtonClickListener implements View.OnClickListener {

    private final PopupDialog popupdialog;
    final Order_detail fragment;

    OrderDetailButtonClickListener(Order_detail order_detail, PopupDialog popupdialog) {
        fragment = order_detail;
        this.popupdialog = popupdialog;
    }

    @Override
    public void onClick(View view) {
        if (popupdialog != null)
            popupdialog.dismiss();
    }
}
