/*
 * Inflates xunwei_main_layout and nothing more: the top bar, view lookup, listener and data hooks
 * are all empty.
 */
package com.velriro.client.hlhc.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragment2;

public class Home_Xunwei_Fragment extends BaseFragment2 {



	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.xunwei_main_layout, container, false);
	}

	@Override
	public void initTopBar() {
		
	}
	@Override
	public void findBiyid() {
		
	}
	@Override
	public void setListener() {
		
	}

	@Override
	public void setData() {
	}
}
