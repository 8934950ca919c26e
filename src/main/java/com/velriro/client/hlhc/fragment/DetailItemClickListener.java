/*
 * Item click handler for the activity list. It opens ActionBarTwo_FragmentActivity with a
 * BundleBean of type 1 that wraps the tapped ActivityBean, passed as the "bean" extra.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.ActionBarTwo_FragmentActivity;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BundleBean;

class DetailItemClickListener implements AdapterView.OnItemClickListener {

	final Detail_model_activity_Fragment fragment;

	DetailItemClickListener(Detail_model_activity_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.context, ActionBarTwo_FragmentActivity.class);
		BundleBean bean = new BundleBean();
		bean.setType(1);
		// The adapter index is the position minus one, so position 1 maps to adapter item 0.
		ActivityBean temp = (ActivityBean) fragment.adapter.getItem(position - 1);
		bean.setmBean(temp);
		intent.putExtra("bean", bean);
		fragment.startActivity(intent);
	}

}
