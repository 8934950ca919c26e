/*
 * Click handler that closes the product detail screen by finishing its activity.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class ProduceDetailCloseListener implements View.OnClickListener {
	final  ProduceDetailActivity activity;
	ProduceDetailCloseListener(ProduceDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
