/*
 * Handles taps on the group-buy fragment's product list, subtracting one from the position to skip
 * the header row, and does nothing when no item comes back.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.velriro.client.hlhc.activity.ProduceDetailActivity;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.CommonUtils;

class ProduceItemClickListener3 implements OnItemClickListener {
	final Home_Tuangou_Fragment fragment;

	ProduceItemClickListener3(Home_Tuangou_Fragment home_Tuangou_Fragment) {
		fragment = home_Tuangou_Fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Commonbean bean = (Commonbean) fragment.adapter10
				.getItem(position - 1);
		if (bean != null) {
			// A product without an outside link opens ProduceDetailActivity with the bean. A
			// product with a link opens that URL through CommonUtils instead, so the detail screen
			// is skipped.
			if (AppUtils.mUtils.isBlank(bean.getOutLinkerUrl())) {
				Intent intent = new Intent(fragment.mContext,
						ProduceDetailActivity.class);
				intent.putExtra("bean", bean);
				fragment.startActivity(intent);
			} else {
				CommonUtils.tools.openUrl(fragment.mContext, bean.getOutLinkerUrl());
			}
		}
	}
}
