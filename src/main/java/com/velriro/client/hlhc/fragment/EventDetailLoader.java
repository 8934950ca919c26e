/*
 * Shows the detail progress dialog and requests the thematic detail for the current activity's id.
 * The result is parsed as ActivityBean and delivered to the detail handler under code 201.
 */
package com.velriro.client.hlhc.fragment;

import com.velriro.client.hlhc.bean.ActivityBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class EventDetailLoader implements Runnable {

	final YxEvent_Detail detail;

	EventDetailLoader(YxEvent_Detail detail) {
		this.detail = detail;
	}

	@Override
	public void run() {
		detail.dialog.show();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("shopThematicId", detail.activity5
				.getId() + ""));
		detail.netManager.loadThematicDetail(detail.handler, params, ActivityBean.class, 201);
	}
}
