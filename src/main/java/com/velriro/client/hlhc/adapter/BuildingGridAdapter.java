/*
 * Backs a grid of building photos in which at most one cell is shown as checked. addBuildings
 * loads the list, either appending or replacing it, and then refreshes the grid.
 * setCheckedPosition only stores the index, so the mark appears the next time getView runs.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.ContextBaseAdapter;
import com.velriro.client.hlhc.bean.Building;
import com.velriro.client.hlhc.widget.CheckableImageView;
import com.velriro.client.hlhc.widget.CheckableLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BuildingGridAdapter extends ContextBaseAdapter {

	/**
	 * -1 matches no row, so nothing is checked until a position is set.
	 */
	private int checkedPosition = -1;
	private List<Building> buildings = new ArrayList<Building>();

	public BuildingGridAdapter(Context context) {
		super(context);
	}

	class GridItemHolder {
		private CheckableLinearLayout layout;
		private CheckableImageView image;

		public GridItemHolder(View v) {
			layout = (CheckableLinearLayout) v;
			image = (CheckableImageView) v.findViewById(R.id.mCheckableIv);
		}
	}

	/**
	 * 
	 * 类描述：设置选择中的位置
	 */
	public void setCheckedPosition(int position) {
		checkedPosition = position;
	}

	/**
	 * 
	 * 类描述：加载数据
	 */
	public void addBuildings(List<Building> list, boolean b) {
		// true appends to the current rows, while false clears them first, so addBuildings(list,
		// false) replaces the whole list.
		if (b) {
			buildings.addAll(list);
		} else {
			buildings.clear();
			buildings.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return buildings.size();
	}

	@Override
	public Object getItem(int position) {
		return buildings.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the row index.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridItemHolder mHolder = null;
		if (convertView == null) {
			// A view is inflated only when none is recycled, and the holder kept as its tag saves
			// the findViewById lookup on reuse.
			convertView = inflater.inflate(R.layout.lay_camera_grid_item, null);
			mHolder = new GridItemHolder(convertView);
			convertView.setTag(mHolder);
		} else {
			mHolder = (GridItemHolder) convertView.getTag();
		}
		// Both branches are needed because a recycled view keeps its old state: if row 2 was
		// checked and its view is reused for row 7, row 7 would stay checked without the else.
		if (checkedPosition == position) {
			mHolder.layout.setChecked(true);
		} else {
			mHolder.layout.setChecked(false);
		}

		Building building = buildings.get(position);
		mHolder.image.setImageBitmap(building.getPhoto());
		return convertView;
	}
}
