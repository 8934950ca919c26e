/*
 * Calls toSearch on SearchResulActivity when the keyboard's search action fires; any other editor
 * action is ignored.
 */
package com.velriro.client.hlhc.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

class SearchResultEditorActionListener implements OnEditorActionListener {

	final SearchResulActivity activity;

	SearchResultEditorActionListener(SearchResulActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			activity.toSearch();
		}
		// Returning false leaves the event unconsumed, so the editor's default handling still
		// runs.
		return false;
	}

}
