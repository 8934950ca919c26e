/*
 * Click listener that opens MyIntegralRuleActivity through the shop activity's goActivtiy helper,
 * passing the target class.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class IntegralShopRuleClickListener implements View.OnClickListener{

	private final MyIntegralShopActivity activity;
	IntegralShopRuleClickListener(MyIntegralShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.goActivtiy(MyIntegralRuleActivity.class);
		
	}
}
