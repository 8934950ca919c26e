/*
 * Stores the tapped city's name in the activity. When the user is logged in, it also shows a
 * progress dialog and sends the province and city to updateUserInfo, together with the activity's
 * handler and the value 11. When not logged in, only the field changes.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.bean.City;

import java.util.List;

import org.apache.http.NameValuePair;

@SuppressWarnings("unchecked")
class CitiyCityClickListener implements AdapterView.OnItemClickListener{

	final CitiyActivity activity;
	
	CitiyCityClickListener( CitiyActivity ctx ){
		activity = ctx;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		City bean = (City) activity.mCityAdpter.getItem(position);
		activity.location_city = bean.getCityName();
		
		if(activity.app.isLogin){//登陆
			activity.mDialog.setMessage("提交中.....");
			activity.mDialog.show();
			
			// Province and city are joined with one space, so "A" and "B" give "A B".
			List<NameValuePair> params = activity
					. setParams(1, activity.location_province + " " +activity.location_city);
			activity.mAbsHttpHelp.updateUserInfo(activity.mHandler, params, 11);
		}
	}
}
