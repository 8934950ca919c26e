/*
 * Routes a tapped row of adapter20 to FragmentManagerActivity_txt through goActivityForBundleBean,
 * picking the page code from the fragment's listType.
 */
package com.velriro.client.hlhc.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.FragmentManagerActivity_txt;
import com.velriro.client.hlhc.bean.ActivityBean;

class RecordLotteryItemClickListener implements AdapterView.OnItemClickListener {

	final Record_LotteryFragment fragment;

	RecordLotteryItemClickListener(Record_LotteryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> view, View v, int position, long id) {
		ActivityBean bean = (ActivityBean) fragment.adapter20
				.getItem(position - 1);
		// listType 0 sends code 17 and listType 1 sends code 6. Any other listType ignores the
		// tap. Row position p reads item p - 1.
		if (fragment.listType == 0)
			fragment.goActivityForBundleBean(
					FragmentManagerActivity_txt.class,
					17,
					null, bean);
		else if (fragment.listType == 1)
			fragment.goActivityForBundleBean(
					FragmentManagerActivity_txt.class,
					6,
					null, bean);
	}

}
