/*
 * Opens the order page that matches the result's order type, passing the result's bean, then
 * closes the result page.
 */
package com.velriro.client.hlhc.fragment;

import android.view.View;

import com.velriro.client.hlhc.activity.FragmentManagerActivity_txt;

class OrderResultDetailClickListener implements View.OnClickListener {

    final Order_reult fragment;

    OrderResultDetailClickListener(Order_reult order_reult) {
        fragment = order_reult;
    }

    @Override
    public void onClick(View view) {
        int j = fragment.detailBean.getOther_type();
        // map the order type to the page type; other types pass through unchanged
        int i = j;
        // Types 3 and 8 open page 3, type 6 opens page 5 and type 7 opens page 4. For example,
        // type 8 gives 3.
        if (j == 3 || j == 8) {
            i = 3;
        } else {
            if (j == 6)
                i = 5;
            else if (j == 7)
                i = 4;
        }
        if (fragment.detailBean != null)
            fragment.startFragmentActivity(FragmentManagerActivity_txt.class, i, null, fragment.detailBean.getmBean());
        // closePage runs whether or not a page was started.
        fragment.closePage();
    }
}
