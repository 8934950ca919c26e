/*
 * Base adapter for lists that use one row layout. It keeps the items in data and replaces or
 * appends them through addData. getView builds each row by getting a holder from
 * AbsViewHolder.obtain with itemLayout, then hands the holder, item and position to the subclass's
 * convert. getItemId returns the position itself.
 */
package com.velriro.client.hlhc.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.utils.AbsViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over items of type T, with one layout resource for every row. Subclasses fill each
 * row in convert().
 */
public abstract class AbsCommonAdapter<T> extends BaseAdapter {
	protected LayoutInflater inflater;
	protected final int itemLayout;
	protected AppContext app;
	protected List<T> data;
	public Context context;

	/**
	 * ac may be null, because the two-argument constructor passes null for it.
	 */
	public AbsCommonAdapter(Context context, int itemLayout, AppContext ac) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.itemLayout = itemLayout;
		this.app = ac;
		// data starts empty here, so getCount reads it without a null check.
		data = new ArrayList<T>();
	}

	public AbsCommonAdapter(Context context, int itemLayout) {
		this(context, itemLayout, null);
	}

	public void addData(List<T> data, boolean retain) {
		// true appends; false clears and refills. A null list makes addAll throw
		// NullPointerException.
		if (retain) {
			this.data.addAll(data);
		} else {
			this.data.clear();
			this.data.addAll(data);
		}
		notifyDataSetChanged();
	}

	public void clearData(boolean clear) {
		if (clear) {
			this.data.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public T getItem(int position) {
		return data != null ? data.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// AbsViewHolder.obtain gets the row from convertView and itemLayout.
		AbsViewHolder holder = obtainHolder(position, convertView, parent);
		convert(holder, getItem(position), position);
		// Returns the holder's root view, which convert has just filled.
		return holder.getRootView();
	}

	private AbsViewHolder obtainHolder(int position, View convertView,
			ViewGroup parent) {
		return AbsViewHolder.obtain(context, convertView, parent, itemLayout,
				position);
	}

	/**
	 * Called once per getView to fill the holder's views from item t at the given position.
	 */
	public abstract void convert(AbsViewHolder holder, T t, int position);

}
