/*
 * Opens the coupon detail screen for a tapped row of the coupon search-result list. The coupon id
 * is passed under the extra key "id".
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.CouponDetailActivity;
import com.velriro.client.hlhc.bean.CouponBean;

/**
 * 列表数据点击事件
 */

class CouponItemClickListener4 implements AdapterView.OnItemClickListener {
    CouponItemClickListener4(Searchl_result_coupon_Fragment fragment) {
        this.fragment=fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.fragment.context, CouponDetailActivity.class);
        // The adapter index is the list position minus one, so tapping position 3 reads adapter
        // item 2, which must be a CouponBean.
        intent.putExtra("id", ((CouponBean)this.fragment.adapter.getItem(position - 1)).getCouponid());
        this.fragment.startActivity(intent);
    }

    final Searchl_result_coupon_Fragment fragment;
}
