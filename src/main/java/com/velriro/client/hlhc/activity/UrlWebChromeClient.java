/*
 * Copies each page title that the web view reports into the activity's title, then passes the
 * title on to the default handling.
 */
package com.velriro.client.hlhc.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class UrlWebChromeClient extends WebChromeClient{

	final UrlWebActivity activity;
	
	UrlWebChromeClient( UrlWebActivity activity ){
		super();
		this.activity = activity;
	}
	
    @Override
    public void onReceivedTitle(WebView view, String title) {  
        activity.setTitle(title);  
        super.onReceivedTitle(view, title);  
    }  
}
