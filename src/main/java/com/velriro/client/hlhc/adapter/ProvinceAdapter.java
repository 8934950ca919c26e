/*
 * Lists Province names as text rows and highlights the row at selectedPosition with a different
 * background. updateProvinces appends or replaces the list. setSelectedPosition only stores the
 * index, so the caller must refresh the list, for example with notifyDataSetChanged, before the
 * highlight moves.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.ContextBaseAdapter;
import com.velriro.client.hlhc.bean.Province;
import com.velriro.client.hlhc.utils.CachedViewFinder;

import java.util.ArrayList;
import java.util.List;

public class ProvinceAdapter extends ContextBaseAdapter {
	private List<Province> provinces = new ArrayList<Province>();
	/**
	 * Index of the highlighted row; the default 0 highlights the first province until it is
	 * changed.
	 */
	private int selectedPosition = 0;

	public ProvinceAdapter(Context context, AppContext app) {
		super(context, app);
	}

	public void updateProvinces(List<Province> items, boolean isLoadMore) {
		if(isLoadMore){
			this.provinces.addAll(items);
		} else{
			this.provinces.clear();
			this.provinces.addAll(items);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return provinces.size();
	}

	@Override
	public Object getItem(int position) {
		return provinces.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(null == convertView){
			// The layout root must be a TextView, or the cast throws ClassCastException.
			convertView = (TextView) inflater.inflate(R.layout.lay_hot_article_item, parent, false);
		}
		Province province = provinces.get(position);
		TextView tv_title_article = (TextView) CachedViewFinder
		        .findCachedView(convertView, R.id.tv_title_article);
		tv_title_article.setText(province.getProvince());
		// Both branches set a background because rows are recycled; without the else, a reused row
		// would keep the selected look.
		if(position==selectedPosition){
			tv_title_article.setBackgroundResource(R.drawable.ic_city_sel);
		}else{
			tv_title_article.setBackgroundResource(R.drawable.common_btn_sel);
		}
		
		return convertView;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
}
