/*
 * Click listener that starts MyIntegralRuleActivity from the ranking screen, using an explicit
 * Intent built on the activity's mContext.
 */
package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.view.View;

class RankingRuleButtonListener implements View.OnClickListener{

	private final MyRankingActivity activity;
	RankingRuleButtonListener(MyRankingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity.mContext, MyIntegralRuleActivity.class);
		this.activity.startActivity(intent);
	}
}
