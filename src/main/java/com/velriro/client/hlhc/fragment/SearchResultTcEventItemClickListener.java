/*
 * Opens FragmentManagerActivity_Btn_three for a tapped event row. It passes a BundleBean from
 * createBundleBean that holds the row's ActivityBean, its title and type 1.
 */
package com.velriro.client.hlhc.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.FragmentManagerActivity_Btn_three;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BundleBean;

class SearchResultTcEventItemClickListener implements AdapterView.OnItemClickListener {

	final Search_resultl_TCEvent_Fragment fragment;

	SearchResultTcEventItemClickListener(
			Search_resultl_TCEvent_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adView, View view, int position, long arg3) {
		BundleBean bundle = fragment.createBundleBean();
		// Position p reads adapter item p - 1, so position 1 opens the first event.
		ActivityBean aBean = (ActivityBean) fragment.adapter
				.getItem(position - 1);
		bundle.setmBean(aBean);
		bundle.setTitle(aBean.getTitle());
		bundle.setType(1);
		fragment.startActivityWithBean(
				FragmentManagerActivity_Btn_three.class, bundle);
	}

}
