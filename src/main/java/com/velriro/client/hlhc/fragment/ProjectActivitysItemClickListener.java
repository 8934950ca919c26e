/*
 * Opens ActionBarTwo_FragmentActivity for a tapped row. It passes a BundleBean of type 3 under the
 * extra key "bean", holding the row's ActivityBean and a title.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.ActionBarTwo_FragmentActivity;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.utils.AppUtils;

class ProjectActivitysItemClickListener implements AdapterView.OnItemClickListener {

	final ProjectActivitysFragment fragment;

	ProjectActivitysItemClickListener(ProjectActivitysFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adView, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.context,
				ActionBarTwo_FragmentActivity.class);
		BundleBean bean = new BundleBean();
		bean.setType(3);
		// List position p reads adapter item p - 1, so tapping position 4 opens item 3.
		ActivityBean aBean = (ActivityBean) fragment.adapter
				.getItem(position - 1);
		bean.setmBean(aBean);
		// An empty bean title falls back to a fixed default title.
		if (AppUtils.mUtils.isEmpty(aBean.getTitle()))
			bean
					.setTitle("专题活动");
		else
			bean.setTitle(aBean.getTitle());
		intent.putExtra("bean", bean);
		fragment.startActivity(intent);
	}

}
