/*
 * Opens the detail screen for a tapped coupon, passing the coupon's id under the "id" extra.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.CouponDetailActivity;
import com.velriro.client.hlhc.bean.CouponBean;

class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final Detail_model_coupon_Fragment couponFragment;

    CouponItemClickListener(Detail_model_coupon_Fragment detail_model_coupon_fragment) {
        couponFragment = detail_model_coupon_fragment;
    }

    public void onItemClick(AdapterView parent, View view,
                            int position, long id) {
        Intent intent = new Intent(couponFragment.context, CouponDetailActivity.class);
        // The list position is one ahead of the adapter index, so tapping position 1 reads adapter
        // item 0, which must be a CouponBean for the cast.
        intent.putExtra("id", ((CouponBean) couponFragment.couponAdapter
                .getItem(position - 1)).getCouponid());
        couponFragment.startActivity(intent);
    }
}
