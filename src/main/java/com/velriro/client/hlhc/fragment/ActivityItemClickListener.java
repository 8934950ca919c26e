/*
 * Opens the activity detail screen when a row of the game fragment's activity list is tapped. The
 * fragment builds the bundle, and the fragment also launches FragmentManagerActivity_Btn with it.
 */
package com.velriro.client.hlhc.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.velriro.client.hlhc.activity.FragmentManagerActivity_Btn;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.utils.AppUtils;

class ActivityItemClickListener implements OnItemClickListener {
	final Home_YouXi_Fragment fragment;

	ActivityItemClickListener(Home_YouXi_Fragment home_YouXi_Fragment) {
		fragment = home_YouXi_Fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		BundleBean bundle = fragment.createBundle();
		bundle.setType(5);
		// The position is shifted by one because row 0 of the list is a header view, so a tap on
		// position 1 reads adapter item 0.
		ActivityBean bean = (ActivityBean) fragment.adapter11
				.getItem(position-1);
		bundle.setmBean(bean);
		String title = bean.getTitle();
		bundle.setTitle(AppUtils.mUtils.isBlank(title) ? "活动详情" : title);
		fragment.openActivity(FragmentManagerActivity_Btn.class, bundle);
	}
}
