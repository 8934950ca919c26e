/*
 * Forwards each page title reported by the WebView to the owning activity's title, then lets the
 * default WebChromeClient handling run.
 */
package com.velriro.client.hlhc.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ArticleWebChromeClient extends WebChromeClient {
	final  ArticleWebActivity activity;
	ArticleWebChromeClient(ArticleWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		activity.setTitle(title);
		super.onReceivedTitle(view, title);
	}
}
