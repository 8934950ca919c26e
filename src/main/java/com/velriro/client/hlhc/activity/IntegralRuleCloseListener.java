/*
 * Click listener that closes the integral rule screen by calling finish on the
 * MyIntegralRuleActivity passed in.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class IntegralRuleCloseListener implements View.OnClickListener{

	private final MyIntegralRuleActivity activity;
	IntegralRuleCloseListener(MyIntegralRuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
