package com.velriro.client.hlhc.adapter;

import android.view.View;

import com.velriro.client.hlhc.listener.FocusListener;

/**
 * Delete-layer handler. It closes the row, then calls focus(position, 0) if the fragment
 * implements FocusListener.
 */
class InviteClickListener implements View.OnClickListener {

	private final int position;
	final InviteAdapter adapter;

	InviteClickListener(InviteAdapter targetView, int pos) {
		adapter = targetView;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		adapter.showToast("pos---" + position);
		adapter.closeItem(position);
		if (adapter.fragment != null && adapter.fragment instanceof FocusListener) {
			FocusListener listener = (FocusListener) adapter.fragment;
			listener.focus(position, 0);
		}
	}

}
