package com.velriro.client.hlhc.adapter;

import android.view.View;

import com.velriro.client.hlhc.listener.FocusListener;

/**
 * Delete-layer handler. It closes the row, then calls focus(position, 0) if the activity
 * implements FocusListener.
 */
class CommentClickListener implements View.OnClickListener {

	private final int position;
	final CommentAdapter adapter;

	CommentClickListener(CommentAdapter targetView, int pos) {
		adapter = targetView;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		adapter.showToast("pos---" + position);
		adapter.closeItem(position);
		if (adapter.activity != null && adapter.activity instanceof FocusListener) {
			FocusListener listener = (FocusListener) adapter.activity;
			listener.focus(position, 0);
		}
	}

}
