/*
 * Reacts to a tap on one comment row; the position is fixed when the listener is made, so each row
 * needs its own instance.
 */
package com.velriro.client.hlhc.adapter;

import android.view.View;

import com.velriro.client.hlhc.interfaces.FocusInterfaces;

/**
 * Delete-layer handler. It closes the row, then calls focus(position, 0) if the activity
 * implements FocusInterfaces.
 */
class CommentClickListener implements View.OnClickListener {

	private final int position;
	final MySwipeCommentListAdapter adapter;

	CommentClickListener(MySwipeCommentListAdapter targetView, int pos) {
		adapter = targetView;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		adapter.showToast("pos---" + position);
		adapter.closeItem(position);
		// The host is the adapter's activity, not a fragment as in the other list adapters.
		if (adapter.activity != null && adapter.activity instanceof FocusInterfaces) {
			FocusInterfaces listener = (FocusInterfaces) adapter.activity;
			listener.focus(position, 0);
		}
	}

}
