/*
 * The prepare method is empty, so the ShareInfo passed in is left exactly as it was received.
 */
package com.velriro.client.hlhc.activity;

import android.content.Context;

import com.velriro.client.hlhc.external.shareSDK.ShareInfo;
import com.velriro.client.hlhc.external.shareSDK.SharePopup;

class XunweiDetailShareListener implements SharePopup.ShareInfoProvider{

	final XunweiDetailActivity activity;
	
	XunweiDetailShareListener( XunweiDetailActivity ctx ){
		activity = ctx;
	}
	@Override
	public void prepare(Context context, ShareInfo shareInfo) {
		
	}
}
