/*
 * Item click handler for the collect list. Only when the fragment's type is 101 does it open
 * GPZDetailActivity with type 301 and the clicked bean.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.GPZDetailActivity;
import com.velriro.client.hlhc.bean.Commonbean;

class CollectItemClickListener implements AdapterView.OnItemClickListener {

	final CollectSJ_SPFragment fragment;

	CollectItemClickListener(CollectSJ_SPFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = null;
		if (fragment.type == 101) {
			intent = new Intent(fragment.getActivity(), GPZDetailActivity.class);
			intent.putExtra("type", 301);
			// the list has a header row, so item positions start at 1
			intent.putExtra("bean", (Commonbean) fragment.listAdapter.getItem(position - 1));
		}
		// intent stays null for every type other than 101, so for those types this guard starts
		// nothing.
		if (intent != null) {
			fragment.startActivity(intent);
		}
	}
}
