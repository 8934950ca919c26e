/*
 * Closes the result page when clicked, with no other work.
 */
package com.velriro.client.hlhc.fragment;

import android.view.View;

class OrderResultClickListener implements View.OnClickListener {

    final Order_reult fragment;

    OrderResultClickListener(Order_reult order_reult) {
        fragment = order_reult;
    }

    @Override
    public void onClick(View view) {
        fragment.closePage();
    }
}
