/*
 * Opens GPZDetailActivity for a tapped shop row, with type 301 and the row's Commonbean under
 * "bean".
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.GPZDetailActivity;
import com.velriro.client.hlhc.bean.Commonbean;

class SearchResultShopItemClickListener implements AdapterView.OnItemClickListener {

	final Search_result_shop_Fragment fragment;

	SearchResultShopItemClickListener(
			Search_result_shop_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adView, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.context,
				GPZDetailActivity.class);
		intent.putExtra("type", 301);
		// Position p reads adapter item p - 1, so position 2 gives item 1.
		intent.putExtra("bean",
				(Commonbean) fragment.adapter
						.getItem(position - 1));
		fragment.startActivity(intent);
	}

}
