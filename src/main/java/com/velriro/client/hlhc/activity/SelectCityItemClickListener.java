/*
 * Returns the tapped city from SelectCityActivity's list to the calling screen and closes the
 * activity.
 */
package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.velriro.client.hlhc.bean.CityModel;

class SelectCityItemClickListener implements OnItemClickListener {

	final SelectCityActivity activity;

	SelectCityItemClickListener(SelectCityActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is read from the activity's adapter at the clicked position and cast to
		// CityModel.
		CityModel bean = (CityModel) activity.adapter.getItem(position);
		Intent intent = new Intent();
		// Sends getAllNameSort rather than the tv_city text used by the confirm button, under the
		// same "city" key and result code 888.
		intent.putExtra("city", bean.getAllNameSort());
		activity.setResult(888, intent);
		activity.finish();
	}

}
