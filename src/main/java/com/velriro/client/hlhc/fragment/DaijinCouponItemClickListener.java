/*
 * Opens CouponDetailActivity for the coupon tapped in Home_Daijin_Fragment's adapter, passing its
 * coupon id as the "id" extra.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.CouponDetailActivity;
import com.velriro.client.hlhc.bean.CouponBean;

class DaijinCouponItemClickListener implements AdapterView.OnItemClickListener {

    final Home_Daijin_Fragment fragment;

    DaijinCouponItemClickListener(Home_Daijin_Fragment hdf) {
        super();
        fragment = hdf;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent = new Intent(fragment.context, CouponDetailActivity.class);
        // The click position is one ahead of the adapter index, so position 1 reads item 0.
        intent.putExtra("id", ((CouponBean) fragment.adapter.getItem(i - 1)).getCouponid());
        fragment.startActivity(intent);
    }
}
