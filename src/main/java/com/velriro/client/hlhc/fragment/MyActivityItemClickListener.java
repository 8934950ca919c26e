/*
 * Opens ActionBarTwo_FragmentActivity for a tapped row, but only when the fragment's type is 6101;
 * with other types taps do nothing.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.ActionBarTwo_FragmentActivity;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BundleBean;

class MyActivityItemClickListener implements AdapterView.OnItemClickListener {

	final MyActivityFragment fragment;
	MyActivityItemClickListener(MyActivityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int pos, long id) {
		if (fragment.type == 6101) {
			Intent intent = new Intent(fragment.context,
					ActionBarTwo_FragmentActivity.class);
			BundleBean bundle = new BundleBean();
			bundle.setType(1);
			// The row is taken at pos - 1, so position 1 gives item 0, and it is sent with bundle
			// type 1 under the "bean" extra.
			bundle.setmBean((ActivityBean) fragment.adapter.getItem(pos - 1));
			intent.putExtra("bean", bundle);
			fragment.startActivity(intent);
		}
	}

}
