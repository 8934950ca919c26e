/*
 * Click listener that, like RankingRuleButtonListener, opens MyIntegralRuleActivity through an
 * explicit Intent built on the ranking activity's mContext.
 */
package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.view.View;

class RankingRuleClickListener implements View.OnClickListener{

	private final MyRankingActivity activity;
	RankingRuleClickListener(MyRankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity.mContext, MyIntegralRuleActivity.class);
		this.activity.startActivity(intent);
	}
}
