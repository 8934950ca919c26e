/*
 * Raises the order count in countEdit by one and re-enables the minus button.
 */
package com.velriro.client.hlhc.fragment;

import android.text.TextUtils;
import android.view.View;

class OrderEdtIncrementListener implements View.OnClickListener {

    final OrderEdt_Fragment fragment;

    OrderEdtIncrementListener(OrderEdt_Fragment orderedtfragment) {
        fragment = orderedtfragment;
    }

    @Override
    public void onClick(View view) {
        // Empty text counts as 1, so pressing with an empty field writes "2". Likewise "7" becomes
        // "8".
        if (TextUtils.isEmpty(fragment.countEdit.getText()))
            fragment.countEdit.setText("1");
        int i = Integer.parseInt(fragment.countEdit.getText().toString());
        i++;
        fragment.countEdit.setText((new StringBuilder(String.valueOf(i))).toString());
        fragment.minusButton.setEnabled(true);
    }
}
