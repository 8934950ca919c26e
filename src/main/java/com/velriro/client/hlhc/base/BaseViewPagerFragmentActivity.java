/*
 * Abstract base activity that hosts a tabbed pager of fragments and offers shared helpers to its
 * subclasses. onCreate keeps the saved state and display metrics, then init registers the activity
 * with AppManager, gets the application context, HTTP helper and logger, and runs the subclass
 * hooks in a fixed order: setContext, initTopBar, initViewPager (which calls onSetupTabAdapter and
 * then initPagerTab), findBiyid, setListener, setData, and finally setmDialog. Because
 * initViewPager looks up R.id.pager and R.id.tabs, the layout holding them has to be in place by
 * the time setContext or initTopBar returns. Other helpers start activities, show a full-screen
 * popup and post coin and member-action records only while the user is logged in.
 */
package com.velriro.client.hlhc.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.AppManager;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.adapter.ViewPageFragmentAdapter;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.constant.CoinAction;
import com.velriro.client.hlhc.constant.Constants;
import com.velriro.client.hlhc.external.crouton.Crouton;
import com.velriro.client.hlhc.external.shareSDK.PopWindowsShareHelp;
import com.velriro.client.hlhc.utils.AbsHttpHelp;
import com.velriro.client.hlhc.utils.CommonLog;
import com.velriro.client.hlhc.utils.LogFactory;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.widget.BanViewPager;
import com.velriro.client.hlhc.widget.PagerSlidingTabStrip;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Subclasses supply the layout, the action bar, the pager adapter contents and their own views,
 * listeners and data through the abstract hooks.
 */
public abstract class BaseViewPagerFragmentActivity extends ActionBarActivity // base fragment activity
{
	protected AppContext app;

	protected CommonLog log;

	protected AbsHttpHelp mAbsHttpHelp;

	private PagerSlidingTabStrip tabs;

	protected BanViewPager pager;

	public ViewPageFragmentAdapter mTabsAdapter;

	protected LayoutInflater mInflater;

	/**
	 * Filled in onCreate before init runs, so initPagerTab can use it to convert dp and sp sizes.
	 */
	private DisplayMetrics dm;
	
	public Resources mResources;

	protected BaseViewPagerFragmentActivity mContext;
	protected AppManager appManager;

	/** Pager标签颜色 */
	protected int tabBackground = 0;
	
	/** 震动时长 */
	private static final int VIBRATE_DURATION = 20;
	/**
	 * The dialog gets its cancel-to-finish listener only if it is non-null when setmDialog runs at
	 * the end of init or is called later.
	 */
	protected SmallLoadingDialog mDialog;
	protected PopupWindow mPopupWindow;
	protected PopWindowsShareHelp mShareHelp;

	protected Bundle savedInstanceState;

	/**
	 * Read once, when initViewPager builds the adapter, so changing it afterwards does not affect
	 * the current adapter.
	 */
	protected int type=0;	
	/**
	 * super is not called, so nothing is written into outState for this activity.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// 不保存状态
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.savedInstanceState = savedInstanceState;
		mResources = getResources();
		dm = mResources.getDisplayMetrics();

		// Runs after dm is set because the tab sizing in initPagerTab reads it.
		init();
	}
	

	
	public void init()
	{
		setContext();
		appManager = AppManager.getAppManager();
		appManager.addActivity(this);
		app = (AppContext) getApplicationContext();
		mContext = this;
		mInflater = LayoutInflater.from(this);

		mAbsHttpHelp = AbsHttpHelp.getInstance(app);
		log = LogFactory.createLog();

		initTopBar();
		initViewPager();
		findBiyid();
		setListener();
		setData();
		
		// Passes the current field back through the setter, so a dialog assigned by one of the
		// hooks above also gets the cancel listener.
		setmDialog(mDialog);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		Crouton.clearCroutonsForActivity(mContext);

	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	public void finish()
	{
		super.finish();
	}

	/**
	 * Calls the base finish directly and skips any finish override in a subclass.
	 */
	public void defaultFinish()
	{
		super.finish();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		dismissDialog();
		Crouton.clearCroutonsForActivity(mContext);
		// Removes this activity from AppManager's tracking, matching the addActivity call in init.
		appManager.finishActivity(this);
	}

	/** 设置 上下文 */
	public abstract void setContext();

	/** 初始化Action Bar */
	public abstract void initTopBar();

	/** 初始化控件 */
	public abstract void findBiyid();

	/** 初始化监听器 */
	public abstract void setListener();

	/** 初始化数据 */
	public abstract void setData();


	/** 是否填充整个屏幕 */
	public abstract boolean isExpand();


	public SmallLoadingDialog getmDialog() {
		return mDialog;
	}


	public void dismissDialog(){
		if(mDialog!=null && mDialog.isShowing())
			mDialog.dismiss();
	}

	public void setmDialog(SmallLoadingDialog mDialog) {
		this.mDialog = mDialog;
		if(mDialog!=null){
			// Cancelling the loading dialog, for example with the back key, closes the whole
			// activity through finish().
			mDialog.getMyDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					finish();
				}
			});
		}
	}

	private void vibrate(long milliseconds)
	{
		Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// The pattern means no delay and then vibrate for the given time, for example 20 ms for
		// VIBRATE_DURATION. A repeat index of -1 plays it only once.
		vib.vibrate(new long[] { 0, milliseconds }, -1);
	}

	public AppContext getApp() {
		return app;
	}

	protected void printlnOut(String str) {
		if (log != null)
			log.i(str);
	}

	/**
	 * Stores the real screen size on the shared AppContext, along with its ratio to the base
	 * design width and height from Constants, for other code to scale by.
	 */
	public void setRate()
	{
		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
		app.SCREEN_WIDTH = localDisplayMetrics.widthPixels;
		app.SCREEN_HEIGHT = localDisplayMetrics.heightPixels;
		app.RATE = app.SCREEN_WIDTH / Constants.BASE_SCREEN_WIDTH;
		app.RATE_H = app.SCREEN_HEIGHT / Constants.BASE_SCREEN_HEIGHT;

		log.i("app.SCREEN_WIDTH--" + app.SCREEN_WIDTH + "--app.SCREEN_HEIGHT=："
				+ app.SCREEN_HEIGHT);
	}

	/**
	 * Inflates the given layout and installs it as a full-size custom action bar view.
	 * setDisplayOptions replaces all display flags with DISPLAY_SHOW_CUSTOM, so the title and home
	 * icon are hidden. The returned view lets callers find its children.
	 */
	protected View initActionBar(int res)
	{
		final ActionBar actionBar = getSupportActionBar();
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL);
		View view = mInflater.inflate(res, null);
		actionBar.setCustomView(view, params);
		actionBar.setDisplayShowCustomEnabled(true);

		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);// 显示自定义的
		actionBar.setDisplayShowHomeEnabled(false);// 设置不显示默认图标

		return view;
	}

	protected void initViewPager()
	{
		pager = (BanViewPager) findViewById(R.id.pager);
		// Converts 4 dp to whole pixels. At density 2.0 this gives a margin of 8 px.
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		pager.setPageMargin(pageMargin);

		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);

		mTabsAdapter = new ViewPageFragmentAdapter(type,getSupportFragmentManager(), tabs, pager);
		// The subclass fills the adapter before it is attached, so the pager and tabs see the full
		// page set from the start.
		onSetupTabAdapter(mTabsAdapter);
		pager.setAdapter(mTabsAdapter);
		// Keeps every page alive off-screen, so fragments are not destroyed and rebuilt when the
		// user swipes. The count is read after onSetupTabAdapter has added the pages.
		pager.setOffscreenPageLimit(mTabsAdapter.getCount());

		initPagerTab(tabs, pager);
	}


	/** 初始化标签（可以定制） */
	protected void initPagerTab(PagerSlidingTabStrip tabs, ViewPager pager)
	{
		tabs.setViewPager(pager);
		tabs.setShouldExpand(isExpand());
		tabs.setDividerColor(Color.TRANSPARENT);
		// At density 3.0 and font scale 1, these give a 3 px underline, a 6 px indicator and 42 px
		// text. The int casts drop any fraction.
		tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
		tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
		tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
		tabs.setIndicatorColor(Color.parseColor("#FF8A43"));
		tabs.setSelectedTextColor(Color.parseColor("#FF8A43"));
		// Stays 0 unless setTabBackground was called before initViewPager ran.
		tabs.setTabBackground(tabBackground);
		tabs.setBackgroundResource(R.color.white);
	}

	/**
	 * 设置Pager Adapter
	 */
	protected abstract void onSetupTabAdapter(ViewPageFragmentAdapter adapter);

	/** Activity跳转 */
	public void goActivtiy(Class<?> cls, BundleBean mBundle)
	{
		Intent mIntent = new Intent(mContext, cls);
		// Stored under the key "bean", which getBundleBean reads back.
		mIntent.putExtra("bean", mBundle);
		startActivity(mIntent);
	}


	/** 获取BundleBean对象 */
	public BundleBean setBundleBean()
	{
		BundleBean mBundle = new BundleBean();
		return mBundle;
	}

	public BundleBean getBundleBean(Intent mIntent)
	{
		// Returns null if the intent carries no "bean" extra.
		BundleBean mBundle = (BundleBean) mIntent.getSerializableExtra("bean");
		return mBundle;
	}

	public void goActivtiy(Class<?> cls, Bundle mBundle)
	{
		Intent mIntent = new Intent(mContext, cls);
		mIntent.putExtras(mBundle);
		startActivity(mIntent);
	}

	public void goActivtiy(Class<?> cls)
	{
		Intent mIntent = new Intent(mContext, cls);
		startActivity(mIntent);
	}

	public void goActivtiy(Class<?> cls, int requestCode)
	{
		Intent mIntent = new Intent(mContext, cls);
		// The result comes back to this activity's onActivityResult with the same requestCode.
		startActivityForResult(mIntent, requestCode);
	}

	public int getTabBackground() {
		return tabBackground;
	}

	/**
	 * @param tabBackground
	 *            顶部标签背景
	 */
	public void setTabBackground(int tabBackground) {
		this.tabBackground = tabBackground;
	}

	/** 初始化SMSSDK */
	public boolean initSMSSDK(EventHandler eventHandler) {
		// 启动短信验证sdk
		SMSSDK.initSDK(this, Constants.APPKEY, Constants.APPSECRET);
		// Initialises the SMS SDK with the app key and secret and registers the caller's callback.
		// The method returns true in every case.
		SMSSDK.registerEventHandler(eventHandler); // 注册短信回调接口

		return true;
	}

	public Bundle getBundle() {
		Bundle mBundle = new Bundle();
		return mBundle;
	}
	public PopupWindow setPopupWindow(View showLayout,View showAtParent){
		// The popup fills the screen and is kept in mPopupWindow until it is dismissed.
		this.mPopupWindow = new PopupWindow(showLayout,
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		// These settings let the soft keyboard open over the popup and resize the content, with
		// the keyboard hidden at first.
		this.mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		this.mPopupWindow
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
								| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// 设置允许在外点击消失
		this.mPopupWindow.setFocusable(true);
		// 3.在Android中为了解决窗口的单击事件，需要确定窗口的背景，而我们在实际使用中有时候又不需要窗口有背景，这时候又要满足它对背景的需求，
		// 这时候我们通常会把窗口的背景设置成一个透明的颜色。代码如下：
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// A popup needs a background to handle touches. This semi-transparent black one also dims
		// what lies behind the popup.
		this.mPopupWindow.setBackgroundDrawable(dw);
		this.mPopupWindow.setOutsideTouchable(false);
		this.mPopupWindow.update();
		// Anchored to the window of showAtParent, at the bottom and centred horizontally, with no
		// offset.
		this.mPopupWindow.showAtLocation(showAtParent,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// Clears the field on dismissal, so mPopupWindow is null whenever no popup is showing.
		this.mPopupWindow
				.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						if (mPopupWindow != null) {
							mPopupWindow = null;
						}
					}
				});
		return this.mPopupWindow;
	}

	public void requestCoinAPI( Handler mHandler,CoinAction CoinAction,int foreignId){
		// The int is turned into a string. An id of 0 becomes "0", which the string overload
		// leaves out.
		requestCoinAPI(mHandler, CoinAction, foreignId+"");

	}
	public void requestCoinAPI( Handler mHandler,CoinAction CoinAction,String foreignId){
		// When nobody is logged in, no request is sent and the handler gets nothing.
		if(app.isLogin){
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memberId", app.info
					.getMember().getId() + ""));
			params.add(new BasicNameValuePair("code",  CoinAction.getType()+""));
			// foreignId is sent only when it is not empty according to StringUtils and not "0".
			if(!StringUtils.mUtils.isEmptys(foreignId)&&!"0".equals(foreignId))
				params.add(new BasicNameValuePair("foreignId",  foreignId));

			mAbsHttpHelp
					.requestBaseAction(mHandler, params,0);

		}

	}


	public void requestSaveActionAPI( Handler mHandler,int type, String objName,int objId){
		if(app.isLogin){
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("objId",  objId+""));
			params.add(new BasicNameValuePair("type", type + ""));
			// When the type has no entry in MEMBER_ACTIONS, both descriptions fall back to the
			// default "浏览了".
			params.add(new BasicNameValuePair("descr", Constants.MEMBER_ACTIONS.get(type,"浏览了")));
			params.add(new BasicNameValuePair("actionDesc", Constants.MEMBER_ACTIONS.get(type,"浏览了")));
			params.add(new BasicNameValuePair("objName", objName));
			params.add(new BasicNameValuePair("memberId", app.info
					.getMember().getId() + ""));

			// Sends whatever location is currently stored on AppContext, with clientType fixed at
			// "0".
			params.add(new BasicNameValuePair("longitude", app.lontitude
					+ ""));
			params.add(new BasicNameValuePair("latitude", app.latitude + ""));
			params.add(new BasicNameValuePair("clientType", "0"));
			mAbsHttpHelp
					.requestSaveMemlogAction(null, params,0);

		}

	}



	public void saveMemberActionParams(Handler mHandler,AppContext app,int type,String objName,int mid){
		saveMemberActionParams(mHandler, app, type, objName, mid+"");
	}
	/**
	 * Builds the same fields as requestSaveActionAPI but reads them from the app argument instead
	 * of the field, and passes mHandler through to the request.
	 */
	public void saveMemberActionParams(Handler mHandler,AppContext app,int type,String objName,String mid){

		if(app.isLogin){
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memberId", app.info.getMember().getId() + ""));
			params.add(new BasicNameValuePair("objId",  mid+""));
			params.add(new BasicNameValuePair("type", type + ""));
			params.add(new BasicNameValuePair("descr", Constants.MEMBER_ACTIONS.get(type,"浏览了")));
			params.add(new BasicNameValuePair("actionDesc", Constants.MEMBER_ACTIONS.get(type,"浏览了")));
			params.add(new BasicNameValuePair("longitude", app.lontitude + ""));
			params.add(new BasicNameValuePair("latitude", app.latitude + ""));
			params.add(new BasicNameValuePair("objName", objName));
			params.add(new BasicNameValuePair("clientType", "0"));
			mAbsHttpHelp.requestSaveMemlogAction(mHandler, params,0);
		}
	}

}
