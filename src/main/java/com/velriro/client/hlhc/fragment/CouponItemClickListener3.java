/*
 * Opens CouponDetailActivity for a tapped row of the zero-price fragment's coupon list, passing
 * only the coupon id under the "id" extra.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.velriro.client.hlhc.activity.CouponDetailActivity;
import com.velriro.client.hlhc.bean.CouponBean;

class CouponItemClickListener3 implements OnItemClickListener {
	final Home_Lingyuan_Fragment fragment;

	CouponItemClickListener3(Home_Lingyuan_Fragment home_Lingyuan_Fragment) {
		fragment = home_Lingyuan_Fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.mContext, CouponDetailActivity.class);
		// header和outline占据两项
		CouponBean articleBean = (CouponBean) fragment.adapter9
				.getItem(position - 2);
		// Nothing is launched when the adapter returns no item for the shifted position.
		if (articleBean != null) {
			intent.putExtra("id", articleBean.getCouponid());
			fragment.startActivity(intent);
		}
	}
}
