/*
 * Shows a web page inside the app under a title bar. The title and address come from the launching
 * intent's "title" and "url" extras; when either is empty, a fixed title or default_url is used
 * instead. findBiyid configures the WebView and loads the page, and MyWebViewClient keeps followed
 * links inside the view while showing and hiding a centered ProgressBar through addLoading and
 * removeLoading. The back key steps back through the WebView history before the activity handles
 * it, and onDestroy tears the WebView down.
 */
package com.velriro.client.hlhc.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragmentActivity;

public class CommonWebDetailActivity extends BaseFragmentActivity {
	/**
	 * Loaded only when the "url" extra is null or empty.
	 */
	private String default_url = "http://www.portal.example";
	private String url;
	WebView mWebView;
	private ProgressBar mBar;
	private RelativeLayout relay_root;
	private String title;

	@Override
	public void setContext() {
		setContentView(R.layout.lay_common_webview);
	}

	@Override
	public void initTopBar() {
		title = getIntent().getStringExtra("title");
		initActionBar(R.layout.common_title_one);
		ImageButton mLeftIcon = (ImageButton) findViewById(R.id.common_left_one);
		mLeftIcon.setImageResource(R.drawable.ic_back);
		TextView tv_title = (TextView) findViewById(R.id.common_title);
		tv_title.setText(TextUtils.isEmpty(title) ? "详情" : title);
		mLeftIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void findBiyid() {
		relay_root = (RelativeLayout) findViewById(R.id.root);
		mWebView = (WebView) findViewById(R.id.webView);
		WebSettings settings = mWebView.getSettings();
		settings.setBlockNetworkImage(false);// 显示网络上的图片
		settings.setJavaScriptEnabled(true);// 设置JavaScriptEnabled属性
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		settings.setBuiltInZoomControls(true);// 支持缩放
		settings.setDomStorageEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");
		// The client is installed before loadUrl, so the first page load already shows the spinner
		// and keeps links in this view.
		mWebView.setWebViewClient(new MyWebViewClient());
		url = getIntent().getStringExtra("url");
		mWebView.loadUrl(TextUtils.isEmpty(url) ? default_url : url);
		// Returning true consumes every long press, so the WebView's default long-press action
		// never runs.
		mWebView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {
				return true;
			}
		});
	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the address in this same view and returning true keeps all navigation inside
			// this WebView rather than handing it elsewhere.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Each page start calls addLoading; while a bar is already attached the call does
			// nothing, so redirects never stack spinners.
			addLoading();
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			removeLoading();
			super.onPageFinished(view, url);
		}
	}

	@Override
	public void setListener() {
		mWebView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Back is consumed only on key down and only while the WebView has history;
				// otherwise false lets the activity handle back and finish.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {// 按下
					if (keyCode == KeyEvent.KEYCODE_BACK
							&& mWebView.canGoBack()) {
						mWebView.goBack();
						return true;
					}
				}
				return false;
			}
		});

	}

	/**
	 * mBar being non-null means the bar is currently attached to the root layout.
	 */
	private void addLoading() {
		if (mBar == null) {
			mBar = new ProgressBar(mContext);
			RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			mParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.root);
			layout.addView(mBar, mParams);
		}
	}

	/**
	 * Nulling mBar after detaching lets the next page start create a new bar; when no bar is shown
	 * this does nothing.
	 */
	private void removeLoading() {
		if (mBar != null) {
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.root);
			layout.removeView(mBar);
			mBar = null;
		}
	}

	@Override
	public void setData() {
	}
	
	@Override
	protected void onDestroy() {
		// The view is stopped and detached from relay_root before destroy() is called; nulling the
		// field makes a repeated call skip this block.
		if (mWebView != null) {
			mWebView.setVisibility(View.GONE);
			mWebView.stopLoading();
			mWebView.clearCache(true);
			relay_root.removeView(mWebView);
			mWebView.removeAllViews();
			mWebView.destroy();
			mWebView = null;
		}
		super.onDestroy();
	}
}
