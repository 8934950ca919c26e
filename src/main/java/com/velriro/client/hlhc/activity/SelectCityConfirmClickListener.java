/*
 * Sends the city currently shown in the activity's tv_city view back to the calling screen, then
 * closes the activity.
 */
package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class SelectCityConfirmClickListener implements OnClickListener {

	final SelectCityActivity activity;

	SelectCityConfirmClickListener(SelectCityActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("city", activity.tv_city.getText().toString());
		// Uses result code 888 with a "city" extra, the same pair the list item handler sends.
		activity.setResult(888, intent);
		activity.finish();
	}

}
