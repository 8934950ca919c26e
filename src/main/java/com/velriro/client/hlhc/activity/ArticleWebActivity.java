/*
 * Shows either a web page or an HTML string from the intent's "bean" extra in a WebView, under a
 * title bar whose right button opens a share popup. initTopBar reads the bean and builds the bar.
 * findBiyid uses that bean to configure the WebView and start the load. setListener registers the
 * callback that fills the share item from the url chosen while loading. The calls therefore depend
 * on running in that order. A centred ProgressBar is shown from page start to page finish, and
 * onDestroy tears the WebView down.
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
import android.widget.ZoomButtonsController;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.bean.ArticleBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.external.shareSDK.InfoItem;
import com.velriro.client.hlhc.external.shareSDK.PopWindowsShareHelp;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.widget.MarqueTextView;

import java.lang.reflect.Method;
import java.util.Date;

public class ArticleWebActivity extends BaseFragmentActivity {
	
	/*新闻文章进入时的类型，此时不可分享*/
	public static final int TYPE_ZERO = 7;
	/*默认位置*/
	private String default_url = "http://www.default-site.example";
	
	/**
	 * Holds the loaded address, or default_url when the bean has none. The share callback reads it
	 * for both the link and the head path.
	 */
	private String url;
	/*进度*/
	private ProgressBar mBar;
	/*容器*/
	private RelativeLayout relay_root;
	/*网络控件*/
	private WebView mWebView;
	/**
	 * This is kept so onPageFinished can lift the network-image block set on older devices.
	 */
	private WebSettings settings;
	
	/**
	 * Set in initTopBar. findBiyid and the share callback both read it afterwards.
	 */
	private BundleBean mBean;
	
	@Override
	public void setContext() {
		setContentView(R.layout.lay_common_webview);
	}

	@Override
	public void initTopBar() {
		
		mBean = (BundleBean) getIntent().getSerializableExtra("bean");
		
		initActionBar(R.layout.common_title_two);
		ImageButton mLeftIcon = (ImageButton) findViewById(R.id.common_left_one);
		mLeftIcon.setImageResource(R.drawable.ic_back);
		
		ImageButton mRightIcon = (ImageButton) findViewById(R.id.common_right_one);
		/*如果是通过新闻文章进入这里的不可以分享*/
		if(mBean.getType() == TYPE_ZERO){
			mRightIcon.setVisibility(View.INVISIBLE);
		}else{
			mRightIcon.setVisibility(View.VISIBLE);
		}
		// The share icon is set even when the button is hidden.
		mRightIcon.setImageResource(R.drawable.ic_share);
		
		MarqueTextView tv_title = (MarqueTextView) findViewById(R.id.common_title);
		// An empty bean title falls back to a fixed placeholder.
		if(StringUtils.mUtils.isEmptys(mBean.getTitle())){
			tv_title.setText("标题");
		}else{
			tv_title.setText(mBean.getTitle());
		}
		mLeftIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mRightIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				share();
			}
		});
	}
	
	private void share(){
		/*弹出分享UI*/
		View view = mContext.getWindow().getDecorView();
		mShareHelp.initPopWindows(mContext,view);
	}

	@SuppressLint({ "JavascriptInterface", "NewApi", "SetJavaScriptEnabled" })
	@Override
	public void findBiyid() {
		mShareHelp = PopWindowsShareHelp.getInstant();
		relay_root = (RelativeLayout) findViewById(R.id.root);
		mWebView = (WebView) findViewById(R.id.webView);
		settings = mWebView.getSettings();
		//低版本先不加载网络图片，页面加载完成后再加载
		if (Build.VERSION.SDK_INT >= 19) {
			settings.setBlockNetworkImage(false);
		} else {
			settings.setBlockNetworkImage(true);
		}
		//支持js
		settings.setJavaScriptEnabled(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		//滚动后，没有留白边
		mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		//支持插件
		if (Build.VERSION.SDK_INT >= 8) {
			settings.setPluginState(WebSettings.PluginState.ON);
		}
		//缩放
		if (Build.VERSION.SDK_INT >= 11) {
			settings.setBuiltInZoomControls(true);
			settings.setDisplayZoomControls(false);
		}else{
			getControlls();
		}
		
		mWebView.setWebViewClient(new MyWebViewClient());
		mWebView.setWebChromeClient(new WebChromeClient(){

			@Override
			public void onReceivedTitle(WebView view, String title) {
				// setTitle changes the activity title, not the title bar's MarqueTextView.
				setTitle(title);//获取H5 中的标题
				super.onReceivedTitle(view, title);
			}
		});
		
				// A non-empty URL wins. Otherwise the bean's HTML string is loaded with an empty
				// base URL, and url then holds the default address, which setListener passes to the
				// share item. If both are empty, nothing loads.
				url = mBean.getUrl();
				if(!TextUtils.isEmpty(url)){
					mWebView.loadUrl(url);
				}else{
					url = default_url;
					String html = mBean.getHtmlString();
					if(!TextUtils.isEmpty(html)){
						mWebView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
					}
				}
	}

	/**
	 * 兼容低版本设置 Zoom
	 */
	private void getControlls(){
		// If the reflective lookup or call fails, the exception is printed and the zoom buttons
		// are left as they were.
		try {
			Class<?> webview = Class.forName("android.webkit.WebView");
			Method method = webview.getMethod("getZoomButtonsController");
			ZoomButtonsController controller = (ZoomButtonsController) method.invoke(mWebView);
			controller.getContainer().setVisibility(View.GONE);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	public void setListener() {
		/*share dialog initData*/
			mShareHelp.setmShareItemClickListener(new PopWindowsShareHelp.OnShareItemClickListener() {
				
				@Override
				public void OnShareInitData(Context context, InfoItem mInfoItem) {
					
					/*对于任何情况下面参数均要设置值 */
					
					ArticleBean mNewBean = (ArticleBean) mBean.getmBean();
					// With no article bean, the share item is left unfilled.
					if(mNewBean != null){
						String source_url = StringUtils.mUtils.getLHXS_WZ_PIC(mNewBean.getArticleId(),mNewBean.getIsfrontcover());
						int pic_w = DisplayUtil.dip2px(mContext, 120);
						mInfoItem.setImg_width(pic_w);
						// The image is 4:3. For example, pic_w 241 px gives 241*3/4 = 723/4 = 180
						// px in integer arithmetic.
						mInfoItem.setImg_height(pic_w * 3 / 4);
						mInfoItem.setmBannerType(-1);
						mInfoItem.setmKeyID(mBean.getId()+"");
						mInfoItem.setmTitle(mBean.getTitle());
						mInfoItem.setmContent(mResources.getString(R.string.txt_share_kk_p, "文章"));
						mInfoItem.setmTime(StringUtils.mUtils.getData(new Date()));
						mInfoItem.setmCommentCount(null);
						mInfoItem.setmSourceFrom(getResources().getString(R.string.app_name));
						mInfoItem.setType(1);//固定类型
						mInfoItem.setmUserName(null);
						
						// When no URL was given, both fields carry default_url.
						mInfoItem.setmSourceUrl(url);
						mInfoItem.setmHeadPath(url);//这里无头像
						
						mInfoItem.setmImageURL_STRING(source_url);
						mInfoItem.setmThumbnaiURL_STRING(source_url);
						mInfoItem.updateImageURL(mInfoItem.getmImageURL_STRING());
						mInfoItem.updateThumbnaiURL(mInfoItem.getmThumbnaiURL_STRING());
					}
				}
			});
	}

	@Override
	public void setData() {}
	
	private class MyWebViewClient extends WebViewClient {
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every followed link is loaded in this same WebView. Returning true marks the
			// navigation as handled here.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// addLoading only creates a bar when none exists, so repeated page starts show one
			// spinner.
			addLoading();
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (settings != null) {
				// This clears the image block set on pre-19 devices, so images load once the page
				// is done.
				settings.setBlockNetworkImage(false);
			}
			removeLoading();
			super.onPageFinished(view, url);
		}
	}
	/*显示进度条*/
	private void addLoading(){
		if(mBar==null){
			mBar = new ProgressBar(mContext);
			RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			mParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			RelativeLayout relay_root = (RelativeLayout) findViewById(R.id.root);
			relay_root.addView(mBar,mParams);
		}
	}
	/*移除进度条*/
	private void removeLoading(){
		if(mBar != null){
			RelativeLayout relay_root = (RelativeLayout) findViewById(R.id.root);
			relay_root.removeView(mBar);
			// Nulling mBar lets the next page start create a fresh bar.
			mBar = null;
		}
	}
	
	@Override
	protected void onDestroy() {
		// The WebView is stopped, its cache (including disk files) is cleared, and it is detached
		// from the root before destroy(). Nulling it makes a repeated call skip this block.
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
