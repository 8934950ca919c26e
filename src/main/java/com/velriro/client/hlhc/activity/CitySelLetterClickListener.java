/*
 * Looks up the tapped entry of the letter-indexed city list in the activity's adapter and returns
 * its name and code through resultBack. A null item is ignored.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.bean.CityBean;
import com.velriro.client.hlhc.external.letterview.LetterListView;

class CitySelLetterClickListener implements LetterListView.OnLetterItemClickListener{

	final CitySelActivity activity;
	
	CitySelLetterClickListener( CitySelActivity ctx ){
		activity = ctx;
	}
	@Override
	public void onLetterItemClick(AdapterView<?> parent, View view, int position, long id) {
		CityBean city = (CityBean) activity.adapter.getItem(position);
		if (city != null) {
			activity.resultBack(city.getCityname(),city.getCitycode());
		}
	}
}
