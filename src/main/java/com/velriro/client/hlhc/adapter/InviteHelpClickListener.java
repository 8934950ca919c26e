package com.velriro.client.hlhc.adapter;

import android.view.View;

import com.velriro.client.hlhc.listener.FocusListener;

/**
 * Help-text handler. Unlike delete, it leaves the swipe state alone and calls focus(position, 1)
 * on a FocusListener fragment.
 */
class InviteHelpClickListener implements View.OnClickListener {

	private final int position;
	final InviteAdapter adapter;

	InviteHelpClickListener(InviteAdapter targetView, int pos) {
		adapter = targetView;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		adapter.showToast("pos-tv_invite_help--" + position);
		if (adapter.fragment != null && adapter.fragment instanceof FocusListener) {
			FocusListener listener = (FocusListener) adapter.fragment;
			listener.focus(position, 1);
		}
	}

}
