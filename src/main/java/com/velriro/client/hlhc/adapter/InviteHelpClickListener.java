package com.velriro.client.hlhc.adapter;

import android.view.View;

import com.velriro.client.hlhc.interfaces.FocusInterfaces;

/**
 * Help-text handler. Unlike delete, it leaves the swipe state alone and calls focus(position, 1)
 * on a FocusInterfaces fragment.
 */
class InviteHelpClickListener implements View.OnClickListener {

	private final int position;
	final MySwipeInviteListAdapter adapter;

	InviteHelpClickListener(MySwipeInviteListAdapter targetView, int pos) {
		adapter = targetView;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		adapter.showToast("pos-tv_invite_help--" + position);
		if (adapter.fragment != null && adapter.fragment instanceof FocusInterfaces) {
			FocusInterfaces listener = (FocusInterfaces) adapter.fragment;
			listener.focus(position, 1);
		}
	}

}
