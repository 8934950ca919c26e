package com.velriro.client.hlhc.adapter;

import android.view.View;

import com.velriro.client.hlhc.interfaces.FocusInterfaces;

/**
 * Delete-layer handler. It closes the swiped row, then calls focus(position, 0) if the fragment
 * implements FocusInterfaces.
 */
class ActivityClickListener implements View.OnClickListener {

	private final int position;
	final MySwipeActivitysListAdapter adapter;

	ActivityClickListener(MySwipeActivitysListAdapter targetView, int pos) {
		adapter = targetView;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		adapter.showToast("pos---" + position);
		adapter.closeItem(position);
		if (adapter.fragment != null && adapter.fragment instanceof FocusInterfaces) {
			FocusInterfaces listener = (FocusInterfaces) adapter.fragment;
			listener.focus(position, 0);
		}
	}

}
