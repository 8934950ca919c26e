/*
 * Highlights the tapped province row, stores the province name in the activity, and then asks the
 * activity to load cities for the province's id. The province has to be stored first, because the
 * city click handler joins it with the chosen city.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.bean.Province;

@SuppressWarnings("unchecked")
class CitiyProvinceClickListener implements AdapterView.OnItemClickListener{

	final CitiyActivity activity;
	
	CitiyProvinceClickListener( CitiyActivity ctx ){
		activity = ctx;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.mProvinceAdapter.setSelectedPosition(position);
		activity.mProvinceAdapter.notifyDataSetChanged();
		
		Province bean = (Province) activity.mProvinceAdapter.getItem(position);
		activity.location_province = bean.getProvince();
		
		activity .selectorCity(bean.getId());
	}
}
