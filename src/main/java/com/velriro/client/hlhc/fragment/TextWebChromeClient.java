/*
 * Chrome client for the text fragment's web view. It copies each page title the web view reports
 * onto the hosting activity's title, then calls the superclass.
 */
package com.velriro.client.hlhc.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TextWebChromeClient extends WebChromeClient {
    TextWebChromeClient(TextFragment fragment) {
        this.fragment=fragment;
    }

    public void onReceivedTitle(WebView webView, String title) {
        this.fragment.getActivity().setTitle(title);
        super.onReceivedTitle(webView, title);
    }


    final TextFragment fragment;
}
