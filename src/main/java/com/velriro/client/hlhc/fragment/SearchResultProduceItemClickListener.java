/*
 * Opens ProduceDetailActivity for a tapped search result, passing the row's Commonbean under the
 * extra key "bean".
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.ProduceDetailActivity;
import com.velriro.client.hlhc.bean.Commonbean;

class SearchResultProduceItemClickListener implements AdapterView.OnItemClickListener {

	final Search_resultl_produce_Fragment fragment;

	SearchResultProduceItemClickListener(Search_resultl_produce_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adView, View view, int position, long id) {
		Intent intent = new Intent(fragment.context,
				ProduceDetailActivity.class);
		// Unlike the other listeners in this package, position is used directly as the adapter
		// index, so position 0 opens item 0.
		Commonbean bean = (Commonbean) fragment.adapter.getItem(position);
		intent.putExtra("bean", bean);
		fragment.startActivity(intent);
	}

}
