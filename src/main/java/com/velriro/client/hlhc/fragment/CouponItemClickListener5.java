/*
 * Item click handler for the coupon list that opens the coupon detail screen for the tapped
 * coupon, passing its coupon id as the "id" extra.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.CouponDetailActivity;
import com.velriro.client.hlhc.bean.CouponBean;

class CouponItemClickListener5 implements AdapterView.OnItemClickListener {

	final CouponFragment fragment;

	CouponItemClickListener5(CouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.context, CouponDetailActivity.class);
		// The adapter index is the position minus one, so position 1 reads adapter item 0.
		CouponBean temp = (CouponBean) fragment.adapter2.getItem(position - 1);
		intent.putExtra("id", temp.getCouponid());
		fragment.startActivity(intent);
	}
}
