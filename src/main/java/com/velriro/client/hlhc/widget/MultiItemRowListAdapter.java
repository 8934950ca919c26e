package com.velriro.client.hlhc.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Shows another ListAdapter's items several to a row: row r holds items r*itemsPerRow up to
 * itemsPerRow of them, side by side in equal widths with spacing pixels between and around them.
 * Changes of the wrapped adapter (notifyDataSetChanged) reach the list through this one. Clicks
 * are the wrapped adapter's business (the rows' cells keep their own listeners).
 */
public class MultiItemRowListAdapter extends BaseAdapter {
	private final Context context;
	private final ListAdapter adapter;
	private final int itemsPerRow;
	private final int spacing;

	public MultiItemRowListAdapter(Context context, ListAdapter adapter, int itemsPerRow, int spacing) {
		this.context = context;
		this.adapter = adapter;
		this.itemsPerRow = itemsPerRow < 1 ? 1 : itemsPerRow;
		this.spacing = spacing;
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				notifyDataSetInvalidated();
			}
		});
	}

	@Override
	public int getCount() {
		return (adapter.getCount() + itemsPerRow - 1) / itemsPerRow;
	}

	/** The first item of the row. */
	@Override
	public Object getItem(int position) {
		int index = position * itemsPerRow;
		return index < adapter.getCount() ? adapter.getItem(index) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row;
		if (convertView instanceof LinearLayout && ((LinearLayout) convertView).getChildCount() == itemsPerRow) {
			row = (LinearLayout) convertView;
		} else {
			row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			row.setPadding(spacing, spacing / 2, 0, spacing / 2);
			for (int i = 0; i < itemsPerRow; i++) {
				LinearLayout cell = new LinearLayout(context);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
						ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
				lp.rightMargin = spacing;
				row.addView(cell, lp);
			}
		}
		int count = adapter.getCount();
		for (int i = 0; i < itemsPerRow; i++) {
			LinearLayout cell = (LinearLayout) row.getChildAt(i);
			int index = position * itemsPerRow + i;
			if (index < count) {
				View old = cell.getChildCount() > 0 ? cell.getChildAt(0) : null;
				View item = adapter.getView(index, old, cell);
				if (item != old) {
					cell.removeAllViews();
					cell.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
				}
				cell.setVisibility(View.VISIBLE);
			} else {
				// An incomplete last row keeps its cells' room so the items stay the same width.
				cell.setVisibility(View.INVISIBLE);
			}
		}
		return row;
	}
}
