package com.velriro.client.hlhc.adapter;

import android.view.View;

import com.velriro.client.hlhc.listener.FocusListener;

/**
 * Delete-layer handler. It closes the swiped row, then calls focus(position, 0) if the fragment
 * implements FocusListener.
 */
class ActivityClickListener implements View.OnClickListener {

	private final int position;
	final ActivityAdapter adapter;

	ActivityClickListener(ActivityAdapter targetView, int pos) {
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
