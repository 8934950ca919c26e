/*
 * Shows either a remote URL or an inline HTML string from a BundleBean in a WebView, with a share
 * popup describing a news item. initTopBar reads the bean and hides the share button for type 7.
 * findBiyid obtains the share helper, configures the WebView and loads the content. setListener
 * then attaches the share data to that helper, so it needs findBiyid to have run first.
 * MyWebViewClient keeps links in the view, shows a spinner during loads and lifts the image block
 * once a page finishes, and onDestroy tears the WebView down.
 */
package com.velriro.client.hlhc.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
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
import com.velriro.client.hlhc.bean.NewsBean;
import com.velriro.client.hlhc.external.shareSDK.InfoItem;
import com.velriro.client.hlhc.external.shareSDK.PopWindowsShareHelp;
import com.velriro.client.hlhc.utils.BitmapUtils;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.EncodingHandler;
import com.velriro.client.hlhc.utils.StringUtils;
import com.google.zxing.WriterException;

import java.lang.reflect.Method;
import java.util.Date;

public class StringWebActivity extends BaseFragmentActivity {
	/**
	 * This is the bean type for which initTopBar makes the share button invisible.
	 */
	public static final  int TYPE_ZERO =7; 
	
	private String default_url = "http://www.shopapp.example";

	private WebView mWebView;
	
	private WebSettings settings;
	
	private String url;

	private BundleBean mBean;
	
	private RelativeLayout relay_root;

	private ProgressBar mBar;

	@Override
	public void setContext() {
		setContentView(R.layout.lay_common_webview);
	}

	@Override
	public void initTopBar() {
		mBean = (BundleBean) getIntent().getSerializableExtra("bean");
		initActionBar(R.layout.common_title_two);
		// 左
		ImageButton mLeftIcon = (ImageButton) findViewById(R.id.common_left_one);
		mLeftIcon.setImageResource(R.drawable.ic_back);

		// 右
		ImageButton mRightIcon = (ImageButton) findViewById(R.id.common_right_one);
		if(mBean.getType() == TYPE_ZERO){
			mRightIcon.setVisibility(View.INVISIBLE);
		}else{
			mRightIcon.setVisibility(View.VISIBLE);
		}
		mRightIcon.setImageResource(R.drawable.ic_share);


		// 标题
		TextView tv_title = (TextView) findViewById(R.id.common_title);
		if (StringUtils.mUtils.isEmptys(mBean.getTitle())) {
			tv_title.setText("标题");
		} else {
			tv_title.setText(mBean.getTitle());
		}

		mLeftIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The listener is set even when the button is invisible, but invisible views receive no
		// clicks, so share only runs for other types.
		mRightIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				share();
			}
		});
		
		
	}
	/**
	 * Uses mShareHelp, which findBiyid assigns; the popup's data comes from the listener
	 * registered in setListener.
	 */
	void share() {
		View view = mContext.getWindow().getDecorView();
		mShareHelp.initPopWindows(mContext, view);
	}

	
	@SuppressLint( { "JavascriptInterface", "NewApi" })
	@Override
	public void findBiyid() {
		mShareHelp = PopWindowsShareHelp.getInstant();
		relay_root = (RelativeLayout) findViewById(R.id.root);
		mWebView = (WebView) findViewById(R.id.webView);
		settings = mWebView.getSettings();
		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		// Images are blocked during loading only up to API 18, while newer versions fetch them at
		// once; onPageFinished lifts the block either way.
		if (Build.VERSION.SDK_INT > 18) {
			settings.setBlockNetworkImage(false);
		} else {
			settings.setBlockNetworkImage(true);
		}

		settings.setJavaScriptEnabled(true);// 设置js可用
		 settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			settings.setPluginState(WebSettings.PluginState.ON);// 启用或禁用插件
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			settings.setBuiltInZoomControls(true);// 显示缩放按钮
			 settings.setDisplayZoomControls(false);// 隐藏原生的缩放控件
		} else {
			// setDisplayZoomControls is unavailable before Honeycomb, so there the zoom controls
			// are hidden by reflection.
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
		// A non-empty URL wins; otherwise the HTML string is tried, reusing the url field, and if
		// both are empty nothing loads.
		url = mBean.getUrl();
		if (!TextUtils.isEmpty(url)) {
			mWebView.loadUrl(url);
		} else {
			url = mBean.getHtmlString();
			if (!TextUtils.isEmpty(url)) {
				// Empty base and history URLs are passed, and the markup is read as UTF-8 HTML.
				mWebView.loadDataWithBaseURL("", url, "text/html", "UTF-8",
						"");
			}
		}
	}

	/**
	 * Fetches WebView's ZoomButtonsController by reflection and hides its zoom controls view; any
	 * exception is printed and the controls stay.
	 */
	private void getControlls() {
		try {
			Class<?> webview = Class.forName("android.webkit.WebView");
			Method method = webview.getMethod("getZoomButtonsController");
			ZoomButtonsController controller = (ZoomButtonsController) method
					.invoke(mWebView);
			controller.getZoomControls().setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setListener() {
		mShareHelp.setmShareItemClickListener(new PopWindowsShareHelp.OnShareItemClickListener() {
			
			@Override
			public void OnShareInitData(Context context, InfoItem mInfoItem) {
					// Share data is built only when the bean carries a NewsBean; otherwise the
					// item is left untouched.
					NewsBean mNewBean = (NewsBean) mBean.getmBean();
					if(mNewBean != null){
						// The shared link is built from the news id and its shop id.
						String source_url =
						StringUtils.mUtils.getHTTP_LXQ_Share_sjzx(mNewBean.getId()+"",mNewBean.getShopId());
						int pic_w = DisplayUtil.dip2px(mContext, 120);
						mInfoItem.setImg_width(pic_w);
						// The height is three quarters of the width, multiplied before dividing: a
						// 241 px width gives 241*3/4 = 180.
						mInfoItem.setImg_height(pic_w*3/4);
						mInfoItem.setmBannerType(-1);
						mInfoItem.setmKeyID(mBean.getId()+"");
						mInfoItem.setmTitle(mBean.getTitle());
						mInfoItem.setmContent(mResources.getString(R.string.txt_share_kk_p,"资讯"));
						mInfoItem.setmTime(StringUtils.mUtils.getData(new Date()));
						mInfoItem.setmCommentCount(null);
						mInfoItem.setmSourceFrom(getResources().getString(R.string.app_name));
						try {
							// The type is set before the QR encoding, so it remains 2 even when a
							// WriterException leaves the bitmap bytes unset; the image is a QR
							// code of the shared link.
							mInfoItem.setType(2);
							mInfoItem.setmBitmapImg(BitmapUtils.bitmap2ByteArray(EncodingHandler.createQRCode(source_url,300)));
						} catch (WriterException e) {
							e.printStackTrace();
							
						}
						mInfoItem.setmUserName(null);
						mInfoItem.setmSourceUrl(source_url);
						mInfoItem.setmHeadPath(source_url);
					}
			}
		});
	}

	@Override
	public void setData() {

	}

	private void addLoading() {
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
			mBar = null;
		}
	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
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
			// Clearing the block here lets images held back at setup on API 18 and lower load once
			// the page is done.
			if(settings != null){
				settings.setBlockNetworkImage(false);
			}
			removeLoading();
			super.onPageFinished(view, url);
		}
	}

	@Override
	protected void onDestroy() {
		if (mWebView != null) {
			// Stops and clears the view, detaches it from the root layout and only then destroys
			// it; nulling the field keeps the destroyed view from being touched again.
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
