/*
 * Opens ExChangeActivity for one ranking item when its view is tapped, carrying that item's bean
 * in the launching Intent.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Intent;
import android.view.View;

import com.velriro.client.hlhc.activity.ExChangeActivity;
import com.velriro.client.hlhc.bean.RankingBean;

class RankingItemClickListener implements android.view.View.OnClickListener {

	final MyIntegralShopAdapter adapter;
	private final RankingBean bean;

	RankingItemClickListener(MyIntegralShopAdapter adapter, RankingBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(adapter.context, ExChangeActivity.class);
		// The bean is stored under the key "bean", and the started activity can get the item only
		// through that key.
		intent.putExtra("bean", bean);
		adapter.context.startActivity(intent);
	}

}
