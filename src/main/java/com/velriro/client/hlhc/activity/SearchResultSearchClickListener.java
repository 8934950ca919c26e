/*
 * Click handler that makes the same toSearch call as the keyboard search action in
 * SearchResultEditorActionListener.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;
import android.view.View.OnClickListener;

class SearchResultSearchClickListener implements OnClickListener {

	final SearchResulActivity activity;

	SearchResultSearchClickListener(SearchResulActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toSearch();
	}

}
