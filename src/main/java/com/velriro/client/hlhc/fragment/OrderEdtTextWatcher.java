/*
 * Recomputes the total price after every edit of the count field, using the goods price and the
 * entered count.
 */
package com.velriro.client.hlhc.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class OrderEdtTextWatcher implements TextWatcher {

    final OrderEdt_Fragment fragment;

    OrderEdtTextWatcher(OrderEdt_Fragment orderedtfragment) {
        fragment = orderedtfragment;
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {}

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {}

    @Override
    public void afterTextChanged(Editable editable) {
        String s = editable.toString();
        // Empty text is priced as a count of 1 and disables the minus button. The field itself
        // stays empty; only the total uses 1.
        if (TextUtils.isEmpty(s)) {
            s = "1";
            if (s.equals("1"))
                fragment.minusButton.setEnabled(false);
        }
        fragment.totalPriceText.setText(OrderEdt_Fragment.computeTotal(fragment,
                fragment.goods.getGoodPrice(), s));
    }
}
