/*
 * Broadcast receiver that registers a fixed app id with the WeChat SDK each time it receives a
 * broadcast.
 */
package com.velriro.client.hlhc.external.wxpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// A new API object is created on every broadcast and is not kept after registration.
		final IWXAPI api = WXAPIFactory.createWXAPI(context, null); 
		api.registerApp("YOUR_WX_APP_ID");
	}
}
