/*
 * Turns a detected shake into a request for five shake results. It ignores shakes while the
 * activity is stopped, while a shake is already in progress, or within three seconds of the last
 * accepted one. Before calling the activity's HTTP helper, it records the time, the flags and the
 * request type on ShakeActiviy.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

import com.velriro.client.hlhc.bean.ShakeBean;
import com.velriro.client.hlhc.utils.ShakeListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class ShakeCallback implements ShakeListener.OnShakeListener {

	final ShakeActiviy activity;

	ShakeCallback(ShakeActiviy activity){
		this.activity = activity;
	}

	@Override
	public void onShake() {
		// Skipped while isShake is true. This method sets isShake but never clears it.
		if (!activity.isStop && !activity.isShake) {
			long nowTime = System.currentTimeMillis();
			// ignore shakes less than 3 seconds after the last one
			if (nowTime - activity.currentime > 3000L) {

				// The time is stored before the request is sent. With a last shake at 10.0 s, a
				// shake at 12.5 s is dropped and one at 13.1 s passes.
				activity.currentime = nowTime;

				activity.startVibrato();
				activity.mProgressBar.setVisibility(View.VISIBLE);

				activity.requestType = 1;
				activity.isShake = true;
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("size", "5"));
				activity.mAbsHttpHelp.requestShakeList(activity.mHandler, activity.mList, params, ShakeBean.class, 11);
				activity.requestBaseAction();
			}
		}

	}

}
