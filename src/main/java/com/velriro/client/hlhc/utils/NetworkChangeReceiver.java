/*
 * Runs on each connectivity broadcast and writes the active network's type, the Wi-Fi flag and the
 * connected state into AppContext. It shows a toast whenever the network is missing, unavailable
 * or not connected.
 */
package com.velriro.client.hlhc.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velriro.client.hlhc.AppContext;

class NetworkChangeReceiver extends BroadcastReceiver {
	final Tools tools;
	private final AppContext appContext;

	NetworkChangeReceiver(Tools tools, AppContext appContext) {
		this.tools = tools;
		this.appContext = appContext;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no default network, so that case goes to
		// the disconnected branch.
		if (activeNetInfo != null && activeNetInfo.isAvailable()) {
			// Types other than mobile and Wi-Fi, such as Ethernet, leave networkType and isWifi at
			// their previous values.
			switch (activeNetInfo.getType()) {
				case ConnectivityManager.TYPE_MOBILE:
					AppContext.networkType = ConnectivityManager.TYPE_MOBILE;
					appContext.isWifi = false;
					break;
				case ConnectivityManager.TYPE_WIFI:
					AppContext.networkType = ConnectivityManager.TYPE_WIFI;
					appContext.isWifi = true;
					break;
				default:
					break;
			}
			// A network can be available but not yet connected; that still counts as disconnected.
			if (activeNetInfo.isConnected()) {
				appContext.isNetworkConnected = true;
			} else {
				tools.showToast(context, "网络异常，请链接网络");
				appContext.isNetworkConnected = false;
			}
		} else {
			tools.showToast(context, "网络异常，请链接网络");
			appContext.isNetworkConnected = false;
		}
	}

}
