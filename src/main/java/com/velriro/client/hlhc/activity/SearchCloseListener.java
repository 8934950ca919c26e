/*
 * Close-button handler that finishes the search screen.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class SearchCloseListener implements View.OnClickListener {
	final  SearchActivity activity;
	SearchCloseListener(SearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
