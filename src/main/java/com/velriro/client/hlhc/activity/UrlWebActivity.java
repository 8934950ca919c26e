/*
 * Shows a web page in a WebView, with a marquee title bar, a back button and a share button, using
 * a BundleBean passed in the intent under "bean". initTopBar reads that bean and wires the share
 * popup to build its InfoItem from the bean's ActivityBean. findBiyid then configures the WebView
 * and loads the bean's URL, so it depends on mBean being set first. MyWebViewClient shows a
 * centred spinner while a page loads, and unblocks images once the page finishes. Back and destroy
 * both tear the WebView down, and whichever runs first nulls it so the other skips the work.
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
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.external.shareSDK.InfoItem;
import com.velriro.client.hlhc.external.shareSDK.PopWindowsShareHelp;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.widget.MarqueTextView;

import java.lang.reflect.Method;
import java.util.Date;

@SuppressLint("SetJavaScriptEnabled")
public class UrlWebActivity extends BaseFragmentActivity {
	private WebView mWebView;
	private TextView tv_error;
	private ProgressBar mBar;
	private WebSettings settings;
	private RelativeLayout relay_root;

	private String default_url = "http://www.app-site.example";

	private BundleBean mBean;

	@Override
	public void setContext() {
		setContentView(R.layout.lay_common_webview);
	}

	@Override
	public void initTopBar() {
		// The bean is dereferenced right away for its title, so this activity needs a non-null
		// "bean" extra.
		mBean = (BundleBean) getIntent().getSerializableExtra("bean");
		initActionBar(R.layout.common_marquetitle_two);

		ImageButton mLeftIcon = (ImageButton) findViewById(R.id.common_left_one);
		mLeftIcon.setImageResource(R.drawable.ic_back);
		ImageButton mRightIcon_one = (ImageButton) findViewById(R.id.common_right_one);
		mRightIcon_one.setImageResource(R.drawable.ic_share);

		MarqueTextView tv_title = (MarqueTextView) findViewById(R.id.common_title);
		// An empty bean title falls back to a fixed default caption.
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
		// The share helper is fetched here so the share button's click listener and the data
		// callback below both use the same instance.
		mShareHelp = PopWindowsShareHelp.getInstant();
		/** 分享事件处理 */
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
					public void OnShareInitData(Context context,
							InfoItem mInfoItem) {
						// Runs when the share popup asks for content: the image URL is built from
						// the activity's picture and shop id, and the link from its id. The link
						// is used as both source URL and head path, and the one image URL fills
						// both image and thumbnail.
						if (mBean != null) {
							ActivityBean mActivityBean = (ActivityBean) mBean
									.getmBean();
							String url = StringUtils.mUtils.getLXQ_SJURL(
									mActivityBean.getPic(),
									mActivityBean.getShopId());
							String source_url = StringUtils.mUtils
									.getHTTP_LXQ_Share_zthd(mActivityBean.getId()
											+ "");
							mInfoItem.setType(1);
							// The share image is a square of 120 dp converted to pixels for this
							// screen.
							int pic_w = DisplayUtil.dip2px(mContext, 120);
							mInfoItem.setImg_width(pic_w);
							mInfoItem.setImg_height(pic_w);
							mInfoItem
									.setmBannerType(20);
							mInfoItem.setmKeyID(mActivityBean.getId() + "");
							mInfoItem.setmTitle(mActivityBean.getTitle());
							mInfoItem.setmContent(mResources.getString(
									R.string.txt_share_ww, "游戏"));
							mInfoItem.setmTime(StringUtils.mUtils
									.getData(new Date()));
							mInfoItem.setmCommentCount(null);

							mInfoItem.setmSourceFrom(mResources
									.getString(R.string.app_name));
							mInfoItem.setmUserName(null);
							mInfoItem.setmSourceUrl(source_url);
							mInfoItem.setmHeadPath(source_url);
							mInfoItem.setmImageURL_STRING(url);
							mInfoItem.setmThumbnaiURL_STRING(url);
							mInfoItem.updateImageURL(mInfoItem
									.getmImageURL_STRING());
							mInfoItem.updateThumbnaiURL(mInfoItem
									.getmThumbnaiURL_STRING());
						}
					}

				});

	}

	@SuppressLint({ "JavascriptInterface", "NewApi" })
	@Override
	public void findBiyid() {
		relay_root = (RelativeLayout) findViewById(R.id.root);
		mWebView = (WebView) findViewById(R.id.webView); // 在xml⽂文件中定义
		tv_error = (TextView) findViewById(R.id.tv_error);
		tv_error.setVisibility(View.GONE);

		settings = mWebView.getSettings();
		// Scripts must stay enabled, which is why the class carries the SetJavaScriptEnabled lint
		// suppression.
		settings.setJavaScriptEnabled(true); // 设置JavaScript解释器可用
		mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		// On API 11 and up the view renders in software.
		if (Build.VERSION.SDK_INT >= 11) {
			mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		// Before API 19, images are neither auto-loaded nor fetched from the network while the
		// page loads; onPageFinished turns both back on. For example, on API 18 text shows first
		// and images follow once loading ends, while on API 19 images load along with the page.
		if (Build.VERSION.SDK_INT >= 19) { // 针对4.4版本
			settings.setLoadsImagesAutomatically(true); // 支持自动加载图片
		} else {
			settings.setLoadsImagesAutomatically(false);
		}
		if (Build.VERSION.SDK_INT > 18) {
			settings.setBlockNetworkImage(false);
		} else {
			settings.setBlockNetworkImage(true);
		}
		if (Build.VERSION.SDK_INT >= 8) {
			// setPluginsEnabled is deprecated，setPluginState used
			settings.setPluginState(WebSettings.PluginState.ON);
		}
		// On API 11 and up, pinch zoom works while the on-screen zoom buttons stay hidden; older
		// versions hide them through reflection in getControlls.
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
				// Each page's title is passed to setTitle as it arrives.
				setTitle(title);
				super.onReceivedTitle(view, title);
			}
		});
		// Returning true consumes every long press, so the WebView's own long-press handling never
		// runs.
		mWebView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});
		// Nothing is loaded when the bean's URL is null or empty, leaving the view blank.
		String url = mBean.getUrl();
		if (!TextUtils.isEmpty(url)) {
			mWebView.loadUrl(url);
		}

	}

	/**
	 * Looks up getZoomButtonsController by reflection and hides its controls. Any failure, such as
	 * the method being absent, is printed and ignored, so zoom buttons may stay visible.
	 */
	private void getControlls() {
		try {
			Class<?> webview = Class.forName("android.webkit.WebView");
			Method method;
			method = webview.getMethod("getZoomButtonsController");
			ZoomButtonsController controller = (ZoomButtonsController) method
					.invoke(mWebView);
			controller.getZoomControls().setVisibility(View.GONE);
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

	private class MyWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			addLoading();
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (settings != null) {
				settings.setBlockNetworkImage(false);
				if (!settings.getLoadsImagesAutomatically()) {
					settings.setLoadsImagesAutomatically(true);
				}
			}
			removeLoading();
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {

			super.onReceivedError(view, errorCode, description, failingUrl);
			tv_error.setVisibility(View.VISIBLE);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every link is loaded in this same WebView instead of being handed to another app.
			view.loadUrl(url);
			return true;
		}
	}

	/**
	 * Creates the spinner only when none is showing, so repeated page starts before a finish do
	 * not stack spinners.
	 */
	private void addLoading() {
		if (mBar == null) {
			mBar = new ProgressBar(mContext);
			// 属性：小圆圈
			RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			mParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			RelativeLayout mRoot = (RelativeLayout) findViewById(R.id.root);
			mRoot.addView(mBar, mParams);
		}
	}

	private void removeLoading() {
		if (mBar != null) {
			RelativeLayout mRoot = (RelativeLayout) findViewById(R.id.root);
			mRoot.removeView(mBar);
			// Clearing the field lets the next onPageStarted add a fresh spinner.
			mBar = null;
		}
	}

	@Override
	protected void onDestroy() {
		if (mWebView != null) {
			mWebView.stopLoading();
			// The WebView is taken out of its parent before destroy so no layout still holds it.
			relay_root.removeView(mWebView);
			mWebView.removeAllViews();
			mWebView.destroy();
			mWebView = null;
		}
		super.onDestroy();
	}

	/**
	 * 后退的行为有系统决定,若需要自己处理后退的动作,可以在这里重写onBackPressed方法
	 */
	@Override
	public void onBackPressed() {
		// Everything, including the call to super, runs only while the WebView still exists. The
		// page is stopped, cache and history are cleared, session cookies are removed and the view
		// is destroyed before leaving.
		if (mWebView != null && mWebView != null) {
			mWebView.setVisibility(View.GONE);
			mWebView.stopLoading();
			mWebView.clearCache(true);
			mWebView.clearHistory();
			relay_root.removeView(mWebView);
			mWebView.removeAllViews();

			// CookieSyncManager has to be created before getInstance can be called on it.
			CookieSyncManager.createInstance(this);
			CookieSyncManager.getInstance().startSync();
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.removeSessionCookie();
			mWebView.destroy();
			// Nulling the field makes onDestroy skip its own teardown afterwards.
			mWebView = null;
			super.onBackPressed();
		}
	}

}
