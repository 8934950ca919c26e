/*
 * Passes every BaseAdapter call on to the wrapped adapter. The outer adapter holds no data of its
 * own, so the two always agree on count, ids and row kinds.
 */
package com.velriro.client.hlhc.external.letterview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * Adapter that shows another ListAdapter's rows as they are; subclasses change what getView
 * returns (e.g. add section headers). Everything else, including change notices, goes through
 * to the wrapped adapter.
 */
public abstract class WrappedListAdapter extends BaseAdapter {

	/**
	 * Set once in the constructor. It is not checked for null, and with null every method would
	 * throw NullPointerException.
	 */
	protected final ListAdapter wrappedAdapter;

	public WrappedListAdapter(ListAdapter wrappedAdapter) {
		this.wrappedAdapter = wrappedAdapter;
	}

	@Override
	public int getCount() {
		return wrappedAdapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return wrappedAdapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return wrappedAdapter.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return wrappedAdapter.hasStableIds();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return wrappedAdapter.getView(position, convertView, parent);
	}

	/**
	 * Row types come from the wrapped adapter. A subclass that adds its own kind of row must
	 * override this and getViewTypeCount together, so that every type stays below the count.
	 */
	@Override
	public int getItemViewType(int position) {
		return wrappedAdapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return wrappedAdapter.getViewTypeCount();
	}

	@Override
	public boolean areAllItemsEnabled() {
		return wrappedAdapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return wrappedAdapter.isEnabled(position);
	}

	@Override
	public boolean isEmpty() {
		return wrappedAdapter.isEmpty();
	}

	/**
	 * Observers are registered on the wrapped adapter, so a list showing this wrapper redraws when
	 * the wrapped adapter announces a change.
	 */
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		wrappedAdapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		wrappedAdapter.unregisterDataSetObserver(observer);
	}

	/**
	 * Because the observers sit on the wrapped adapter, the notice has to be raised there. If the
	 * wrapped adapter is not a BaseAdapter, the call does nothing.
	 */
	@Override
	public void notifyDataSetChanged() {
		if (wrappedAdapter instanceof BaseAdapter) {
			((BaseAdapter) wrappedAdapter).notifyDataSetChanged();
		}
	}

	@Override
	public void notifyDataSetInvalidated() {
		if (wrappedAdapter instanceof BaseAdapter) {
			((BaseAdapter) wrappedAdapter).notifyDataSetInvalidated();
		}
	}
}
