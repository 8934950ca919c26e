/*
 * Shows City names as single text rows; updateCities either appends a page or replaces the list,
 * then refreshes the view.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.ContextBaseAdapter;
import com.velriro.client.hlhc.bean.City;
import com.velriro.client.hlhc.utils.CachedViewFinder;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter2 extends ContextBaseAdapter {
	/**
	 * The list is created at declaration and never reassigned, so getCount needs no null check.
	 */
	private List<City> cities = new ArrayList<City>();

	public CityAdapter2(Context context, AppContext app) {
		super(context, app);
	}

	public void updateCities(List<City> cities, boolean isLoadMore) {
		if(isLoadMore){
			this.cities.addAll(cities);
		} else{
			this.cities.clear();
			this.cities.addAll(cities);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		// position must lie within the list; List.get throws IndexOutOfBoundsException otherwise.
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(null == convertView){
			// The cast requires the inflated layout's root to be a TextView; any other root throws
			// ClassCastException.
			convertView = (TextView) inflater.inflate(R.layout.lay_hot_article_item, parent, false);
		}
		City city = cities.get(position);
		TextView tv_title_article = (TextView) CachedViewFinder
		        .findCachedView(convertView, R.id.tv_title_article);
		// Every bind sets the text, so a recycled row always shows the city at its current
		// position.
		tv_title_article.setText(city.getCityName());
		return convertView;
	}
}
