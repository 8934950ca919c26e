/*
 * Click listener that closes the ranking screen by calling finish on the MyRankingActivity given
 * to it.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class RankingCloseListener implements View.OnClickListener{

	private final MyRankingActivity activity;
	RankingCloseListener(MyRankingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
