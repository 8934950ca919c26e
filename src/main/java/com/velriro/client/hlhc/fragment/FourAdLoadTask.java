/*
 * A Runnable that requests the four-ad block for Home_head_Four and posts the result to the
 * fragment's handler.
 */
package com.velriro.client.hlhc.fragment;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.bean.FourAd;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class FourAdLoadTask implements Runnable {
	final Home_head_Four fragment;

	FourAdLoadTask(Home_head_Four home_head_Four) {
		fragment = home_head_Four;
	}

	@Override
	public void run() {
		List params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("type", "1"));
		// It sends type 1, the current AppContext.cityCode and order "1,0". The response is parsed
		// into FourAd and delivered with what 201, which HeadFourMessageHandler binds.
		params.add(new BasicNameValuePair("cityCode",  AppContext.cityCode));
		params.add(new BasicNameValuePair("order", "1,0"));
		fragment.requestHelper.requestWithParams(fragment.handler, params, FourAd.class, 201);
	}
}
