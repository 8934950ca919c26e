/*
 * Reacts to a tap on one row of the focus list adapter; the position is fixed per instance.
 */
package com.velriro.client.hlhc.adapter;

import android.view.View;

import com.velriro.client.hlhc.interfaces.FocusInterfaces;

/**
 * Delete-layer handler. It closes the row, then calls focus(position, 0) if the fragment
 * implements FocusInterfaces.
 */
class ShopFocusClickListener implements View.OnClickListener {

	private final int position;
	final MySwipeFocusGpzAdapter adapter;

	ShopFocusClickListener(MySwipeFocusGpzAdapter targetView, int pos) {
		adapter = targetView;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		adapter.showToast("pos---" + position);
		// Called before focus, so the host is notified only after the adapter has been asked to
		// close the row.
		adapter.closeItem(position);
		if (adapter.fragment != null && adapter.fragment instanceof FocusInterfaces) {
			FocusInterfaces listener = (FocusInterfaces) adapter.fragment;
			listener.focus(position, 0);
		}
	}

}
