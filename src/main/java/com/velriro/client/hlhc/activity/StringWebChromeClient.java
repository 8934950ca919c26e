/*
 * Copies each page title the WebView reports into StringWebActivity's title, then runs the default
 * handling.
 */
package com.velriro.client.hlhc.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class StringWebChromeClient extends WebChromeClient {

	final StringWebActivity activity;

	StringWebChromeClient(StringWebActivity activity){
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		activity.setTitle(title);
		super.onReceivedTitle(view, title);
	}
}
