/*
 * Runnable that shows the activity's dialog, sets requestType to 1 and requests the current
 * member's record by memberId. It asks mAbsHttpHelp to parse a Member and report back with message
 * code 11, which PersonDetailMessageHandler applies as login-state values.
 */
package com.velriro.client.hlhc.activity;

import com.velriro.client.hlhc.bean.Member;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class PersonDetailLoadTask implements Runnable{

	private final PersonDetailActivity activity;
	PersonDetailLoadTask(PersonDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		this.activity.mDialog.show();
		this.activity.requestType = 1;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("memberId", this.activity.app.userInfo.getMember().getId() + ""));
		this.activity.mAbsHttpHelp.getObject(this.activity.mHandler, params, 
				Member.class, 11);		
	}
}
