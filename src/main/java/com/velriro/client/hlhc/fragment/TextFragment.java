/*
 * Shows one of the app's bundled HTML pages in a WebView, with the page chosen by the integer type
 * passed through newInstance and read back in onCreate. findBiyid configures the WebView and
 * starts the load. The inner MyWebViewClient then drives the page's life: it shows a centered
 * spinner while loading, and it turns images back on and removes the spinner when loading
 * finishes. onDestroyView stops the WebView, clears it, detaches it and destroys it.
 */
package com.velriro.client.hlhc.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_txt;
import com.velriro.client.hlhc.base.BaseFragment2;
import com.velriro.client.hlhc.bean.BaseBean;

import java.lang.reflect.Method;

public class TextFragment extends BaseFragment2 {
	private int type;
	private WebView mWebView;
	private ProgressBar mBar;
	private TextView tv_error;
	private RelativeLayout relay_root;
	private String default_url = "http://www.host.example";

	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.lay_common_webview, container, false);
	}

	@Override
	public void initTopBar() {
	}

	/**
	 * Only a non-null bean is put into the arguments Bundle, so the "bean" key is absent when the
	 * bean is null.
	 */
	public static TextFragment newInstance(int type, BaseBean mBean) {
		TextFragment f = new TextFragment();
		Bundle b = new Bundle();
		b.putInt("type", type);
		if (mBean != null)
			b.putSerializable("bean", mBean);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// If no arguments were set, type keeps its default of 0.
			this.type = getArguments().getInt("type");
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void findBiyid() {
		relay_root = (RelativeLayout) view.findViewById(R.id.root);
		mWebView = (WebView) view.findViewById(R.id.webView);
		tv_error = (TextView) view.findViewById(R.id.tv_error);
		tv_error.setVisibility(View.GONE);

		settings = mWebView.getSettings();
		// Network images stay blocked until MyWebViewClient.onPageFinished unblocks them, so text
		// can render before images are fetched.
		settings.setBlockNetworkImage(true);
		settings.setJavaScriptEnabled(true);// 如果访问的页面中有Javascript,
											// 则webview必须设置支持Javascript

		mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

		// Before API 19, automatic image loading starts off and is switched on in onPageFinished.
		// From API 19 on, it is on from the start.
		if (Build.VERSION.SDK_INT >= 19) {
			settings.setLoadsImagesAutomatically(true);
		} else {
			settings.setLoadsImagesAutomatically(false);
		}

		if (Build.VERSION.SDK_INT >= 8) {
			settings.setPluginState(WebSettings.PluginState.ON);
		}

		// On API 11 and above, pinch zoom works without the on-screen zoom buttons. Older versions
		// hide those buttons through getControlls instead.
		if (Build.VERSION.SDK_INT >= 11) {
			settings.setBuiltInZoomControls(true);
			settings.setDisplayZoomControls(false);
		} else {
			getControlls();
		}
		mWebView.setWebViewClient(new MyWebViewClient());

		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				// Each page title reported by the WebView becomes the hosting activity's title.
				getActivity().setTitle(title);
				super.onReceivedTitle(view, title);
			}
		});

		mWebView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Returning true consumes the long press, so the WebView's own long-press handling
				// never runs.
				return true;
			}
		});

		// The asset file is picked by comparing type against the activity's constants. If no
		// constant matches, the URL stays at the asset folder root.
		StringBuilder url = new StringBuilder("file:///android_asset/");
		if (type == FragmentManagerActivity_txt.TYPE_SETTING_COPYRIGHTS) {
			url.append("copyrights.htm");
		} else if (type == FragmentManagerActivity_txt.TYPE_SETTING_HELP) {
			url.append("question.htm");
		} else if (type == FragmentManagerActivity_txt.TYPE_SETTING_AGREEMENT) {
			url.append("agreement.htm");
		}else if(type==FragmentManagerActivity_txt.TYPE_ZJS){
			url.append("zjs.htm");
		}

		if (!TextUtils.isEmpty(url.toString())) {
			mWebView.loadUrl(url.toString());
		}
	}

	@Override
	public void setListener() {
	}

	@Override
	public void setData() {
	}

	/**
	 * Shared with MyWebViewClient.onPageFinished, which reads and changes the image-loading flag
	 * on it. It is only set once findBiyid has run.
	 */
	private WebSettings settings;

	// 反射获取放大与缩小方法
	private void getControlls() {
		try {
			// Looks up the WebView's getZoomButtonsController method by reflection and hides its
			// container. Any failure here, such as a missing method, is caught and printed, so the
			// zoom buttons simply stay visible.
			Class<?> webview = Class.forName("android.webkit.WebView");
			Method method = webview.getMethod("getZoomButtonsController");
			ZoomButtonsController controller = (ZoomButtonsController) method
					.invoke(mWebView);
			controller.getContainer().setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addLoading() {
		// The non-null check keeps repeated onPageStarted calls from stacking more than one
		// spinner.
		if (mBar != null)
			return;

		mBar = new ProgressBar(mContext);
		RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		mParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		RelativeLayout mRootView = (RelativeLayout) view
				.findViewById(R.id.root);
		mRootView.addView(mBar, mParams);
	}

	private void removeLoading() {
		if (mBar == null)
			return;
		RelativeLayout mRootView = (RelativeLayout) view
				.findViewById(R.id.root);
		mRootView.removeView(mBar);
		// The field is cleared so the next addLoading call creates a fresh spinner.
		mBar = null;
	}

	private class MyWebViewClient extends WebViewClient {

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			tv_error.setVisibility(View.VISIBLE);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// The new URL loads inside this same WebView, and returning true stops the system from
			// handling the link itself.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			addLoading();
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Undoes the image blocking and pre-19 lazy image loading set up in findBiyid, once
			// the page's markup has finished loading.
			mWebView.getSettings().setBlockNetworkImage(false);
			if (!settings.getLoadsImagesAutomatically()) {
				settings.setLoadsImagesAutomatically(true);
			}
			removeLoading();
			super.onPageFinished(view, url);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (mWebView != null && mWebView != null) {

			// Teardown order: the WebView is hidden, stopped, cleared, removed from the root
			// layout and stripped of children before destroy() is called. Session cookies are
			// removed before that final call.
			mWebView.setVisibility(View.GONE);
			mWebView.stopLoading();
			mWebView.clearCache(true);
			mWebView.clearHistory();

			relay_root.removeView(mWebView);

			mWebView.removeAllViews();

			CookieSyncManager.createInstance(mContext);
			CookieSyncManager.getInstance().startSync();
			CookieManager.getInstance().removeSessionCookie();

			mWebView.destroy();
			// The field is nulled so this block runs at most once per WebView.
			mWebView = null;
		}

	}
}
