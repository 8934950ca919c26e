/*
 * Click listener that closes the integral shop screen by calling finish on the
 * MyIntegralShopActivity passed in.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class IntegralShopCloseListener implements View.OnClickListener{

	private final MyIntegralShopActivity activity;
	IntegralShopCloseListener(MyIntegralShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
