/*
 * Opens ActionBarTwo_FragmentActivity for a tapped row of Home_ZXHD_Fragment's list, passing a
 * type 1 BundleBean that wraps the ActivityBean under the "bean" extra.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.velriro.client.hlhc.activity.ActionBarTwo_FragmentActivity;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BundleBean;

class ZXHDItemClickListener implements OnItemClickListener {
	final Home_ZXHD_Fragment fragment;

	ZXHDItemClickListener(Home_ZXHD_Fragment home_ZXHD_Fragment) {
		fragment = home_ZXHD_Fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.context, ActionBarTwo_FragmentActivity.class);
		BundleBean bundle = new BundleBean();
		bundle.setType(1);
		// The position is used unshifted, so it maps straight to the adapter index with no header
		// offset.
		bundle.setmBean((ActivityBean) fragment.adapter.getItem(position));
		intent.putExtra("bean", bundle);
		fragment.startActivity(intent);
	}
}
