/*
 * On click, adds the current goods item to the user's collection, but only after the login check
 * passes; the request carries the member id and the goods id, and its replies go to the activity
 * handler.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

import com.velriro.client.hlhc.utils.ShareLoginHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class ProduceDetailCollectListener implements View.OnClickListener {
	final  ProduceDetailActivity activity;
	ProduceDetailCollectListener(ProduceDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (ShareLoginHelper.mHelp.checkLoggedIn(activity.app, activity.mContext)) {
			// Both ids are ints sent as decimal strings, e.g. member 7 and goods 42 become "7" and
			// "42".
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memberId", Integer
					.toString(activity.app.userInfo.getMember().getId())));// 用户id
			params.add(new BasicNameValuePair("goodsId", Integer
					.toString(activity. mCommonbean.getId())));// 商品id
			activity.mAbsHttpHelp.collectGoods(activity.mHandler, params, 11);
		}
	}
}
