/*
 * Lists CityBean entries by city name, inflating city_list_item for new rows and keeping each
 * row's TextView in a CityViewHolder tag. The list passed to the constructor is kept by reference,
 * so a caller that changes it must call notifyDataSetChanged.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.bean.CityBean;

import java.util.List;

/**
 * 省市适配器
 */
public class MyLetterAdapter extends BaseAdapter {

	private Context context;

	private List<CityBean> cities;

	public MyLetterAdapter(Context context, List<CityBean> cities) {
		this.context = context;
		this.cities = cities;
	}

	@Override
	public int getCount() {

		// A null list shows as empty; getItem and getView read the list directly, which is only
		// reached when getCount is above 0.
		return cities == null ? 0 : cities.size();
	}

	@Override
	public Object getItem(int position) {

		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView为null的时候初始化convertView。
		CityViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.city_list_item, parent, false);
			viewHolder = new CityViewHolder();
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CityViewHolder) convertView.getTag();
		}
		CityBean c = cities.get(position);
		viewHolder.nameView.setText(c.getCityname());

		return convertView;
	}

	private class CityViewHolder {
		TextView nameView;
	}

}
