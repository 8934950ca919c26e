/*
 * Lowers the order count in countEdit by one, never below 1.
 */
package com.velriro.client.hlhc.fragment;

import android.text.TextUtils;
import android.view.View;

class OrderEdtDecrementListener implements View.OnClickListener {

    final OrderEdt_Fragment fragment;

    OrderEdtDecrementListener(OrderEdt_Fragment orderedtfragment) {
        fragment = orderedtfragment;
    }

    @Override
    public void onClick(View view) {
        // Empty text becomes 1 and the minus button is disabled. The decrement to 0 is then
        // clamped back to 1. With "5" the result is "4".
        if (TextUtils.isEmpty(fragment.countEdit.getText())) {
            fragment.countEdit.setText("1");
            fragment.minusButton.setEnabled(false);
        }
        int i = Integer.parseInt(fragment.countEdit.getText().toString());
        i--;
        if (i <= 0)
            i = 1;
        fragment.countEdit.setText((new StringBuilder(String.valueOf(i))).toString());
    }
}
