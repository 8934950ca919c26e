/*
 * Click handler that closes SearchResulActivity by calling finish, without setting a result.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;
import android.view.View.OnClickListener;

class SearchResultFinishClickListener implements OnClickListener {

	final SearchResulActivity activity;

	SearchResultFinishClickListener(SearchResulActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
