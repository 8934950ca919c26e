/*
 * Opens CouponDetailActivity for the coupon tapped in the recommended fragment's couponAdapter,
 * passing its coupon id as the "id" extra.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.CouponDetailActivity;
import com.velriro.client.hlhc.bean.CouponBean;

class CouponItemClickListener2 implements AdapterView.OnItemClickListener {

    final Detail_model_recomended_Fragment fragment;

    CouponItemClickListener2(Detail_model_recomended_Fragment detail_model_recomended_fragment) {
        super();
        fragment = detail_model_recomended_fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent = new Intent(fragment.context, CouponDetailActivity.class);
        // The click position is used as the adapter index exactly as given, with no offset.
        intent.putExtra("id", ((CouponBean) fragment.couponAdapter.getItem(i)).getCouponid());
        fragment.startActivity(intent);
    }
}
