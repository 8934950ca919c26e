/*
 * Shows a static page whose only action is a download button that opens a fixed address in the
 * browser. It requests no data.
 */
package com.velriro.client.hlhc.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragment2;
import com.velriro.client.hlhc.utils.Tools;

public class Home_shequ_Fragment extends BaseFragment2 {

	public static Home_shequ_Fragment newInstance() {
		Home_shequ_Fragment f = new Home_shequ_Fragment();
		return f;
	}

	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.home_shequ, container, false);
	}

	@Override
	public void initTopBar() {

	}

	@Override
	public void findBiyid() {
		// The listener is attached while finding views, so setListener has nothing left to do.
		view.findViewById(R.id.tv_download).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Tools.tools.toBrowser(mContext, "http://download.example/app.apk");
					}
				});
	}

	@Override
	public void setListener() {
	}

	@Override
	public void setData() {
	}

}
