/*
 * Opens CouponDetailActivity for a tapped nearby coupon, passing its coupon id as the id extra,
 * with no opened-row check first.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.CouponDetailActivity;
import com.velriro.client.hlhc.bean.CouponBean;

class NearCouponItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final Near_coupon_Fragment owner;

    NearCouponItemClickListener(Near_coupon_Fragment near_coupon_fragment) {
        owner = near_coupon_fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        Intent intent = new Intent(owner.context, CouponDetailActivity.class);
        // The row is read at position - 1, so list position 1 sends item 0's coupon id.
        intent.putExtra("id",
                ((CouponBean) owner.adapter.getItem(position - 1)).getCouponid());
        owner.startActivity(intent);
    }

}
