/*
 * Shows a web page in a WebView and offers a share popup filled with a fixed app-download link
 * rather than the page on screen. initTopBar reads the BundleBean extra and wires the back and
 * share buttons. findBiyid then configures the WebView and loads the bean's URL, so it relies on
 * mBean already being set. MyWebViewClient keeps navigation inside the view, shows a centered
 * spinner while a page loads and releases the blocked images when loading finishes. Back press and
 * onDestroy both tear the WebView down, and whichever runs first nulls mWebView so the other skips
 * it.
 */
package com.velriro.client.hlhc.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.external.shareSDK.InfoItem;
import com.velriro.client.hlhc.external.shareSDK.PopWindowsShareHelp;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.widget.MarqueTextView;

import java.lang.reflect.Method;
import java.util.Date;

@SuppressLint("SetJavaScriptEnabled")
public class ShareAppWebActivity extends BaseFragmentActivity {

	private String default_url = "http://www.shopapp.example";

	private WebView mWebView;

	private WebSettings settings;

	private BundleBean mBean;

	private RelativeLayout relay_root;

	private ProgressBar mBar;
	
	private TextView tv_error;

	@Override
	public void setContext() {
		setContentView(R.layout.lay_common_webview);
	}

	@Override
	public void initTopBar() {
		// Read first because the title below, the share data and the URL loaded in findBiyid all
		// come from this bean.
		mBean = (BundleBean) getIntent().getSerializableExtra("bean");
		initActionBar(R.layout.common_marquetitle_two);
		// 左
		ImageButton mLeftIcon = (ImageButton) findViewById(R.id.common_left_one);
		mLeftIcon.setImageResource(R.drawable.ic_back);

		// 右
		ImageButton mRightIcon_one = (ImageButton) findViewById(R.id.common_right_one);
		mRightIcon_one.setImageResource(R.drawable.ic_share);


		// 标题
		MarqueTextView tv_title = (MarqueTextView) findViewById(R.id.common_title);
		// When StringUtils reports the title empty, a fixed label is shown instead.
		if (StringUtils.mUtils.isEmptys(mBean.getTitle())) {
			tv_title.setText("详情");
		} else {
			tv_title.setText(mBean.getTitle());
		}

		mLeftIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Assigned before either listener below uses it, since both the button handler and the
		// data callback go through this field.
		mShareHelp = PopWindowsShareHelp.getInstant();

		mRightIcon_one.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				View view = mContext.getWindow().getDecorView();
				mShareHelp.initPopWindows(mContext, view);
			}
		});

		mShareHelp
				.setmShareItemClickListener(new PopWindowsShareHelp.OnShareItemClickListener() {

					@Override
					public void OnShareInitData(Context context, InfoItem mInfoItem) {
						// The shared item describes the app itself: launcher icon, app name, a
						// fixed promotional text, and the download URL, which also serves as the
						// head path. The image is square, 120 dp converted by DisplayUtil.dip2px
						// on both sides.
						if (mBean != null) {
							String appName = mResources.getString(R.string.app_name);
							String source_url = "http://wap.shopapp.example/wap/shop/appdownload";
							mInfoItem.setType(3);
							int pic_w = DisplayUtil.dip2px(mContext, 120);
							mInfoItem.setImg_width(pic_w);
							mInfoItem.setImg_height(pic_w);
							mInfoItem.setmBannerType(-1);
							
							mInfoItem.setmResourceIdImg(R.drawable.ic_launcher);
							mInfoItem.setmKeyID("0");
							mInfoItem.setmTitle(appName);
							mInfoItem.setmContent("下载“在街上”吃喝玩乐免费送，省钱赚钱神器！ 我们都在用“在街上”");
							mInfoItem.setmTime(StringUtils.mUtils.getData(new Date()));
							mInfoItem.setmCommentCount(null);
							mInfoItem.setmSourceFrom(appName);
							mInfoItem.setmUserName(null);
							mInfoItem.setmSourceUrl(source_url);
							mInfoItem.setmHeadPath(source_url);
						}
					}
				});
	}

	@SuppressLint( { "JavascriptInterface", "NewApi" })
	@Override
	public void findBiyid() {
		relay_root = (RelativeLayout) findViewById(R.id.root);
		mWebView = (WebView) findViewById(R.id.webView);
		tv_error = (TextView) findViewById(R.id.tv_error);
		tv_error.setVisibility(View.GONE);
		
		settings = mWebView.getSettings();
		// Network images stay blocked during the first load so the text renders first, and
		// onPageFinished lifts the block.
		settings.setBlockNetworkImage(true);
		settings.setJavaScriptEnabled(true);// 设置js可用
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// 4.4版本 自动加载图片
			settings.setLoadsImagesAutomatically(true);
		} else {
			// 4.4以下 页面加载完成后再加载图片
			settings.setLoadsImagesAutomatically(false);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			settings.setPluginState(WebSettings.PluginState.ON);// 启用或禁用插件
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			settings.setBuiltInZoomControls(true);// 显示缩放按钮
			settings.setDisplayZoomControls(false);// 隐藏原生的缩放控件
		} else {
			// setDisplayZoomControls is unavailable before Honeycomb, so there the zoom buttons
			// are hidden by reflection instead.
			getControlls();
		}
		mWebView.setWebViewClient(new MyWebViewClient());
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				setTitle(title);
				super.onReceivedTitle(view, title);
			}
		});
		// Returning true consumes the long press, so the WebView's own long-press handling does
		// not run.
		mWebView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});
		// When the bean has no URL nothing is loaded, the page stays blank and no error text
		// appears.
		String url = mBean.getUrl();
		if (!TextUtils.isEmpty(url)) {
			mWebView.loadUrl(url);
		} 
	}

	/**
	 * Looks up WebView.getZoomButtonsController by reflection and hides its container view; any
	 * exception, such as the method being absent, is only printed and the buttons stay visible.
	 */
	private void getControlls() {
		try {
			Class<?> webview = Class.forName("android.webkit.WebView");
			Method method = webview
					.getMethod("getZoomButtonsController");
			ZoomButtonsController controller = (ZoomButtonsController) method
					.invoke(mWebView);
			controller.getContainer().setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setListener() {
	}

	@Override
	public void setData() {

	}

	private void addLoading() {
		// The null check keeps a single spinner even when onPageStarted fires again, for example
		// on a redirect, before the previous page finished.
		if (mBar == null) {
			mBar = new ProgressBar(mContext);
			RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			mParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			RelativeLayout mRlayout = (RelativeLayout) findViewById(R.id.root);

			mRlayout.addView(mBar, mParams);
		}

	}

	private void removeLoading() {
		if (mBar != null) {
			RelativeLayout mRlayout = (RelativeLayout) findViewById(R.id.root);
			mRlayout.removeView(mBar);
			// Clearing the field lets the next onPageStarted create and attach a fresh spinner.
			mBar = null;
		}
	}

	private class MyWebViewClient extends WebViewClient {
		
		@Override
		public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Reveals the error text that findBiyid hid at setup.
			tv_error.setVisibility(View.VISIBLE);
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the link in this view and returning true keeps navigation inside the
			// activity instead of handing the URL to another app.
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
			// Lifts the image block set in findBiyid; on pre-KitKat devices automatic image
			// loading, disabled at setup, is switched on here so images appear now.
			mWebView.getSettings().setBlockNetworkImage(false);
			if (settings.getLoadsImagesAutomatically() == false) {
				settings.setLoadsImagesAutomatically(true);
			}
			removeLoading();
			super.onPageFinished(view, url);
		}
	}

	@Override
	protected void onDestroy() {
		if (mWebView != null) {
			mWebView.stopLoading();
			// The view is detached from its parent before destroy is called.
			relay_root.removeView(mWebView);
			mWebView.destroy();
			mWebView = null;
		}
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
		// Full teardown before leaving, which also clears cached files, history and session
		// cookies. Nulling mWebView afterwards makes onDestroy skip its own teardown.
		if (mWebView != null) {
			if (mWebView != null) {
				mWebView.setVisibility(View.GONE);
				mWebView.stopLoading();
				mWebView.clearCache(true);
				mWebView.clearHistory();
				relay_root.removeView(mWebView);
				mWebView.removeAllViews();
				// createInstance must come before getInstance, which otherwise throws; syncing is
				// started before the session cookies are removed.
				CookieSyncManager.createInstance(this);
				CookieSyncManager.getInstance().startSync();
				CookieManager.getInstance().removeSessionCookie();
				mWebView.destroy();
				mWebView = null;
				super.onBackPressed();
			}
		}

	}
}
