package com.velriro.client.hlhc.activity;

import com.velriro.client.hlhc.bean.CityModel;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

class SelectCityLoadRunnable implements Runnable {

	final SelectCityActivity activity;

	SelectCityLoadRunnable(SelectCityActivity activity){
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		// Loads all cities sorted by CityName; on DbException the dialog is dismissed without
		// setting a list.
		try {
			activity.mDialog.show();
			Selector selector = Selector.from(CityModel.class).orderBy("CityName");
			List<CityModel> list = activity.dbUtils.findAll(selector);
			activity.setAdapter(list);
			activity.dismissDialog();
		} catch (DbException e) {
			e.printStackTrace();
			activity.dismissDialog();
		}
	}
}
