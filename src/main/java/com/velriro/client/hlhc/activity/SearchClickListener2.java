/*
 * Runs a search with the text of the activity's input field when the button is clicked.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class SearchClickListener2 implements View.OnClickListener {
	final  SearchActivity activity;
	SearchClickListener2(SearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.toSearch(activity.edt_input);
	}
}
