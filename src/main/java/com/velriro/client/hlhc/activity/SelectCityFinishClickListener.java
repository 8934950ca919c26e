/*
 * Click handler that closes SelectCityActivity without calling setResult, so no "city" extra
 * reaches the caller.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;
import android.view.View.OnClickListener;

class SelectCityFinishClickListener implements OnClickListener {

	final SelectCityActivity activity;

	SelectCityFinishClickListener(SelectCityActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
