/*
 * Click listener that keeps a MyIntegralShopActivity reference but takes no action when clicked,
 * since onClick has an empty body.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class IntegralShopEmptyClickListener implements View.OnClickListener{

	private final MyIntegralShopActivity activity;
	IntegralShopEmptyClickListener(MyIntegralShopActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
	}

}
