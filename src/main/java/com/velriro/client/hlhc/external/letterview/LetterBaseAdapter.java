package com.velriro.client.hlhc.external.letterview;

import android.widget.ListAdapter;

/**
 * WrappedListAdapter under the name LetterBusinessAdapter extends; the wrapped adapter is also
 * reachable as listAdapter.
 */
public abstract class LetterBaseAdapter extends WrappedListAdapter {

	protected final ListAdapter listAdapter;

	public LetterBaseAdapter(ListAdapter listAdapter) {
		super(listAdapter);
		this.listAdapter = listAdapter;
	}
}
