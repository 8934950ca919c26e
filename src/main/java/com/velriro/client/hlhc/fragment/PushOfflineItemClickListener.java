/*
 * Opens CouponDetailActivity for a tapped offline coupon row, sending just the coupon id under the
 * extra key "id".
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.CouponDetailActivity;
import com.velriro.client.hlhc.bean.CouponBean;

class PushOfflineItemClickListener implements AdapterView.OnItemClickListener {

	final PushOfflineFragment fragment;

	PushOfflineItemClickListener(PushOfflineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adView, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.context,
				CouponDetailActivity.class);
		// Position p maps to adapter item p - 1, so position 3 opens the third coupon.
		CouponBean coupon = (CouponBean) fragment.adapter
				.getItem(position - 1);
		intent.putExtra("id",coupon.getCouponid());
		fragment.startActivity(intent);
	}

}
