package com.velriro.client.hlhc.adapter;

import android.view.View;

import com.velriro.client.hlhc.interfaces.FocusInterfaces;

/**
 * Handles a tap on a row's delete area: closes that row, then calls focus with its position and
 * type 0 if the fragment is a FocusInterfaces.
 */
class ActivityItemClickListener implements android.view.View.OnClickListener {

	final MyCollectTCEventAdapter adapter;
	private final int position;

	ActivityItemClickListener(MyCollectTCEventAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		adapter.showToast("pos---" + position);
		adapter.closeItem(position);
		if (adapter.fragment != null && (adapter.fragment instanceof FocusInterfaces)) {
			((FocusInterfaces) adapter.fragment).focus(position, 0);
		}
	}

}
