/*
 * Searches cities using the trimmed text from the activity's input box. If that text is blank, it
 * shows a toast asking for input instead.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;

class SelectCitySearchClickListener implements OnClickListener {

	final SelectCityActivity activity;

	SelectCitySearchClickListener(SelectCityActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Trimming first means input made only of spaces counts as blank and is not searched.
		String src = activity.edt_input.getText().toString().trim();
		if (StringUtils.mUtils.isBlank(src)) {
			ToasUtils.Utils.showTxt(activity.mContext, "请输入搜索内容");
		} else {
			activity.searchCity(src);
		}
	}

}
