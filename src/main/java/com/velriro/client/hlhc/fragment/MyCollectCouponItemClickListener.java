/*
 * Handles taps on collected coupons: a row the adapter reports as editing toggles its selection,
 * and any other row opens CouponDetailActivity with the coupon id.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.CouponDetailActivity;
import com.velriro.client.hlhc.bean.CouponBean;

class MyCollectCouponItemClickListener implements AdapterView.OnItemClickListener {
	final MyCollectCouponFragment fragment;
	MyCollectCouponItemClickListener(MyCollectCouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int pos, long id) {
		// Both calls use pos - 1, so position 1 refers to the adapter's first coupon.
		if (fragment.adapter.isEditing(pos - 1)) {
			fragment.adapter.toggleSelection(pos - 1);
		} else {
			Intent intent = new Intent(fragment.context,
					CouponDetailActivity.class);
			intent.putExtra("id", ((CouponBean) fragment.adapter
					.getItem(pos - 1)).getCouponid());
			fragment.startActivity(intent);
		}
	}

}
