/*
 * Base activity that runs a fixed setup sequence for its subclasses and gathers shared helpers for
 * navigation, action bars, tabs, popups, loading dialogs and server calls that are made only when
 * the user is logged in. onCreate caches resources and display metrics, then init registers the
 * activity with AppManager, fills the shared helper fields and calls the abstract hooks in a fixed
 * order. Screens pass data to each other as a BundleBean under the extra key "bean", which the
 * send, result and read methods all share. onDestroy undoes the registration and dismisses any
 * loading dialog still showing.
 */
package com.velriro.client.hlhc.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.AppManager;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.constant.CoinAction;
import com.velriro.client.hlhc.constant.Constants;
import com.velriro.client.hlhc.external.crouton.Crouton;
import com.velriro.client.hlhc.external.shareSDK.PopWindowsShareHelp;
import com.velriro.client.hlhc.interfaces.FirstRefreshDate;
import com.velriro.client.hlhc.utils.AbsHttpHelp;
import com.velriro.client.hlhc.utils.CommonLog;
import com.velriro.client.hlhc.utils.LogFactory;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.widget.PagerSlidingTabIcoStrip;
import com.velriro.client.hlhc.widget.PagerSlidingTabStrip;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public abstract class BaseFragmentActivity extends ActionBarActivity {

	private static final int VIBRATE_DURATION = 20;

	protected LayoutInflater mInflater;// 获取界面
	public Resources mResources;// 获取资源
	public AppContext app;// 获取全局变量
	protected AppManager appManager;// 管理类
	public CommonLog log;// 调试类
	private DisplayMetrics dm;// 定义像素显示类
	protected Bundle savedInstanceState;// 回复原先activity的保存状态
	public AbsHttpHelp mAbsHttpHelp;// 网络类
	public BaseFragmentActivity mContext;// 上下文
	public PopupWindow mPopupWindow; // 弹出框工具
	public SmallLoadingDialog mDialog;// 网络加载
	public PopWindowsShareHelp mShareHelp;// 分享

	/**
	 * Drawable resource id that initPagerTab passes to both tab strip types; it is 0 until
	 * setTabBackground is called, so set it before initPagerTab.
	 */
	protected int tabBackground = 0;

	/**
	 * 不保存界面状态
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	/**
	 * onSaveInstanceState above skips super and writes nothing, so after a recreation the bundle
	 * stored here holds no state saved by this activity's views or fragments; dm is read before
	 * init so that initPagerTab can use it from a subclass hook.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.savedInstanceState = savedInstanceState;
		mResources = getResources();
		dm = mResources.getDisplayMetrics();
		init();
	}

	@SuppressWarnings("deprecation")
	public void init() {
		// setContext runs before the fields below are assigned, so on first creation app,
		// mInflater, mAbsHttpHelp and log are still null inside it; only the later hooks can rely
		// on them.
		setContext();
		appManager = AppManager.getAppManager();// 获取栈空间
		appManager.addActivity(this);// 添加界面引用
		app = (AppContext) getApplicationContext();// 获取应用程序全局变量
		mContext = this;
		mInflater = LayoutInflater.from(this);
		mAbsHttpHelp = AbsHttpHelp.getInstance(app);

		log = LogFactory.createLog();
		// Hooks run in this order: top bar, view lookup, listeners, data; code that needs views
		// found in findBiyid belongs in setListener or setData.
		initTopBar();
		findBiyid();
		setListener();
		setData();
		// Re-applies mDialog so that a dialog a subclass assigned during the hooks gets the cancel
		// listener; if none was assigned the field stays null and nothing is installed.
		setmDialog(mDialog);
	}

	public abstract void setContext();

	public abstract void initTopBar();

	public abstract void findBiyid();

	public abstract void setListener();

	public abstract void setData();

	@Override
	protected void onPause() {
		super.onPause();
		// Crouton messages queued for this activity are dropped when it leaves the foreground, so
		// they do not appear over another screen.
		Crouton.clearCroutonsForActivity(mContext);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * Calls the framework finish directly, skipping any override of finish in a subclass; use it
	 * when that override's extra work must not run.
	 */
	public void defaultFinish() {
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses a showing dialog before the window goes away so it does not outlive the
		// activity; with no dialog, or one already hidden, this does nothing.
		dismissDialog();
		Crouton.clearCroutonsForActivity(mContext);
		// Removes this activity from the AppManager stack that init added it to.
		appManager.finishActivity(this);
	}

	public SmallLoadingDialog getmDialog() {
		return mDialog;
	}

	public void dismissDialog() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

	/**
	 * Stores the dialog and, when it is not null, makes cancelling it (for example with the back
	 * key) dismiss it and close the activity; the isFinishing check skips both if the activity is
	 * already closing. Passing null only clears the field.
	 */
	public void setmDialog(SmallLoadingDialog mDialog) {
		this.mDialog = mDialog;
		if (mDialog != null)
			mDialog.getMyDialog().setOnCancelListener(
					new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							if (!mContext.isFinishing()) {
								dismissDialog();
								finish();
							}
						}
					});
	}

	@SuppressWarnings("static-access")
	private void vibrate(final long milliseconds) {
		Vibrator vibrator = (Vibrator) getSystemService(mContext.VIBRATOR_SERVICE);
		// The pattern waits 0 ms and then vibrates for milliseconds; repeat index -1 plays it
		// once.
		long[] pattern = { 0, milliseconds };
		vibrator.vibrate(pattern, -1);
	}

	public AppContext getApp() {
		return app;
	}

	/**
	 * 显示打印信息
	 * 
	 * @param msg
	 */
	protected void printlnOut(String msg) {
		if (log != null) {
			log.i(msg);
		}
	}

	/**
	 * 初始化界面宽高比
	 */
	public void setRate() {
		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(
				localDisplayMetrics);
		app.SCREEN_WIDTH = localDisplayMetrics.widthPixels;
		app.SCREEN_HEIGHT = localDisplayMetrics.heightPixels;
		// SCREEN_WIDTH is read through the class name, so these fields are static and the value
		// just written via app is the one read here; RATE and RATE_H relate this display's size to
		// the base width and height constants.
		app.RATE = AppContext.SCREEN_WIDTH / Constants.BASE_SCREEN_WIDTH;
		app.RATE_H = AppContext.SCREEN_HEIGHT / Constants.BASE_SCREEN_HEIGHT;
		log.i("app.SCREEN_WIDTH--" + app.SCREEN_WIDTH + "--app.SCREEN_HEIGHT=："
				+ app.SCREEN_HEIGHT);
	}

	protected View initActionBar(int layout) {

		final ActionBar actionBar = getSupportActionBar();
		android.support.v7.app.ActionBar.LayoutParams containerLayoutParams = new android.support.v7.app.ActionBar.LayoutParams(
				android.support.v7.app.ActionBar.LayoutParams.MATCH_PARENT,
				android.support.v7.app.ActionBar.LayoutParams.MATCH_PARENT,
				Gravity.CENTER_VERTICAL);

		// Inflated with no parent, so the view's size and placement come from
		// containerLayoutParams, which fill the bar and center the view vertically.
		View view = mInflater.inflate(layout, null);
		actionBar.setCustomView(view, containerLayoutParams);
		actionBar.setDisplayShowCustomEnabled(true);
		// setDisplayOptions replaces every option flag with DISPLAY_SHOW_CUSTOM alone, which hides
		// the default title and home icon; the calls around it set the same result.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowHomeEnabled(false);
		return view;
	}

	protected void ininActionBar_one(String title) {
		initActionBar(R.layout.common_title_one);
		// The custom bar view is part of the window, so findViewById on the activity finds it;
		// common_title_one must contain common_title and common_left_one, or these lookups return
		// null and the next calls throw.
		TextView tv_tite = (TextView) findViewById(R.id.common_title);
		tv_tite.setText(title);
		ImageButton common_left_one = (ImageButton) findViewById(R.id.common_left_one);
		common_left_one.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Goes through finish, so a subclass override of finish also runs on this back
				// press.
				BaseFragmentActivity.this.finish();
			}
		});
	}

	protected void initPagerTab(PagerSlidingTabStrip tabs, ViewPager viewPager) {

		tabs.setViewPager(viewPager);
		tabs.setShouldExpand(true);
		tabs.setDividerColor(Color.TRANSPARENT);
		// Unit 1 is dp and unit 2 is sp: at density 2.0 this gives a 2 px underline and a 4 px
		// indicator, and at scaled density 2.0 it gives 28 px text; the int casts drop any
		// fraction.
		tabs.setUnderlineHeight((int) TypedValue.applyDimension(1, 1, dm));
		tabs.setIndicatorHeight((int) TypedValue.applyDimension(1, 2, dm));
		tabs.setTextSize((int) TypedValue.applyDimension(2, 14, dm));
		tabs.setIndicatorColor(Color.parseColor("#FF8A43"));
		tabs.setSelectedTextColor(Color.parseColor("#FF8A43"));
		tabs.setTabBackground(tabBackground);
		tabs.setBackgroundResource(R.color.white);
	}

	/**
	 * Applies the same styling as the overload above to the icon tab strip; keep the two in step
	 * when changing either one.
	 */
	protected void initPagerTab(PagerSlidingTabIcoStrip tabs,
			ViewPager viewPager) {

		tabs.setViewPager(viewPager);
		tabs.setShouldExpand(true);
		tabs.setDividerColor(Color.TRANSPARENT);
		tabs.setUnderlineHeight((int) TypedValue.applyDimension(1, 1, dm));
		tabs.setIndicatorHeight((int) TypedValue.applyDimension(1, 2, dm));
		tabs.setTextSize((int) TypedValue.applyDimension(2, 14, dm));
		tabs.setIndicatorColor(Color.parseColor("#FF8A43"));
		tabs.setSelectedTextColor(Color.parseColor("#FF8A43"));
		tabs.setTabBackground(tabBackground);
		tabs.setBackgroundResource(R.color.white);
	}

	/**
	 * 传递数据Activity
	 * 
	 * @param cls
	 * @param mBundle
	 */
	public void goActivtiy(Class<?> cls, Bundle mBundle) {
		Intent mIntent = new Intent(mContext, cls);
		// putExtras copies every entry of mBundle into the intent's extras.
		mIntent.putExtras(mBundle);

		startActivity(mIntent);

	}

	public void goActivtiy(Class<?> cls) {
		Intent mIntent = new Intent(mContext, cls);
		startActivity(mIntent);

	}

	public void goActivtiy(Class<?> cls, int requestCode) {
		Intent mIntent = new Intent(mContext, cls);
		startActivityForResult(mIntent, requestCode);

	}

	/**
	 * Uses the fixed request code 888, so the caller's onActivityResult should check for 888 and
	 * read the returned bean with getBundleBean.
	 */
	public void goResultActivtiy(Class<?> cls, BundleBean mBundle) {
		Intent mIntent = new Intent(mContext, cls);
		mIntent.putExtra("bean", mBundle);
		startActivityForResult(mIntent, 888);

	}

	public void goActivtiy(Class<?> cls, BundleBean mBundle) {
		Intent mIntent = new Intent(mContext, cls);
		mIntent.putExtra("bean", mBundle);

		startActivity(mIntent);

	}

	/**
	 * 通过bundlebean 传递数据
	 * 
	 * @param cls
	 * @param type
	 * @param title
	 * @param mBean
	 */
	public void goActivityForBundleBean(Class<?> cls, int type, String title,
			BaseBean mBean) {
		// Builds a fresh BundleBean on each call and sends it under "bean"; the target reads the
		// type, title and mBean back with getBundleBean.
		BundleBean mBundle = setBundleBean();
		mBundle.setType(type);
		mBundle.setTitle(title);
		mBundle.setmBean(mBean);
		goActivtiy(cls, mBundle);
	}

	/**
	 * 返回Activity之间传递数据
	 * 
	 * @param mBundle
	 * @param resultCode
	 */
	public void returnResultActivtiy(BundleBean mBundle, int resultCode) {
		// Only sets the result; the activity still has to finish before the previous screen
		// receives it in onActivityResult.
		Intent mIntent = new Intent();
		mIntent.putExtra("bean", mBundle);
		setResult(resultCode, mIntent);
	}

	/**
	 * @return 新的BundleBean
	 */
	public BundleBean setBundleBean() {
		BundleBean mBundle = new BundleBean();
		return mBundle;
	}

	public BundleBean getBundleBean(Intent mIntent) {
		// getSerializableExtra returns null when the intent carries no "bean" extra, so receivers
		// must check the result before using it.
		BundleBean mBundle = (BundleBean) mIntent.getSerializableExtra("bean");
		return mBundle;

	}

	public int getTabBackground() {
		return tabBackground;
	}

	public void setTabBackground(int tabBackground) {
		this.tabBackground = tabBackground;
	}

	/**
	 * 初始化短信SDK
	 * 
	 * @param eventHandler
	 *            验证后的回调
	 * @return
	 */
	public boolean initSMSSDK(EventHandler eventHandler) {
		// isInited becomes true only after both SDK calls return, so the method either returns
		// true or throws; each call registers eventHandler again.
		boolean isInited;
		// 初始化短信SDK
		SMSSDK.initSDK(this, Constants.APPKEY, Constants.APPSECRET);
		SMSSDK.registerEventHandler(eventHandler); // 注册短信回调
		isInited = true;

		return isInited;
	}

	/**
	 * @return mBundle文本信息传递
	 */
	public Bundle getBundle() {
		Bundle mBundle = new Bundle();
		return mBundle;
	}

	public PopupWindow setPopupWindow(View showLayout, View showAtParent) {
		// The popup is sized MATCH_PARENT in both directions, and showAtLocation with bottom and
		// horizontal-center gravity places it in the window that holds showAtParent.
		mPopupWindow = new PopupWindow(showLayout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		mPopupWindow
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Focusable, so the popup takes key events, including back, which dismisses it.
		mPopupWindow.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		mPopupWindow.setBackgroundDrawable(dw);
		mPopupWindow.setOutsideTouchable(false);
		mPopupWindow.update();
		mPopupWindow.showAtLocation(showAtParent, Gravity.BOTTOM
				| Gravity.CENTER_HORIZONTAL, 0, 0);
		// Clearing the field on dismiss keeps mPopupWindow null whenever no popup from here is
		// showing; each call builds a new window and overwrites the field.
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (mPopupWindow != null) {
					mPopupWindow = null;
				}
			}
		});
		return mPopupWindow;
	}

	/**
	 * 请求金币统计接口
	 * 
	 * @param mHandler
	 * @param mAction
	 *            CoinAction枚举
	 * @param businessId
	 *            业务相关数据id
	 */
	public void requestCoinAPI(final Handler mHandler, CoinAction mAction,
			int businessId) {
		// The int is turned into text, so businessId 0 becomes "0", which the overload below
		// omits: 0 sends only memberId and code, while 15 also sends foreignId "15".
		requestCoinAPI(mHandler, mAction, businessId + "");
	}

	/**
	 * 请求金币统计接口
	 * 
	 * @param mHandler
	 * @param mAction
	 *            CoinAction枚举
	 * @param businessId
	 *            业务相关数据id，为空或"0"时不传
	 */
	public void requestCoinAPI(final Handler mHandler, CoinAction mAction,
			String businessId) {
		// Nothing is sent when the user is not logged in, and mHandler is then not handed to any
		// request.
		if (app.isLogin) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memberId", app.info.getMember()
					.getId() + ""));
			params.add(new BasicNameValuePair("code", mAction.getType() + ""));
			if (!StringUtils.mUtils.isEmptys(businessId)
					&& !"0".equals(businessId)) {
				params.add(new BasicNameValuePair("foreignId", businessId));
			}
			mAbsHttpHelp.requestBaseAction(mHandler, params, 0);
		}
	}

	/**
	 * 保存会员行为日志
	 * 
	 * @param mHandler
	 *            未使用，回调传null
	 * @param type
	 *            行为类型
	 * @param orderNo
	 *            objName
	 * @param uid
	 *            objId
	 */
	public void requestSaveActionAPI(final Handler mHandler, int type,
			String orderNo, int uid) {
		if (app.isLogin) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("objId", uid + ""));
			params.add(new BasicNameValuePair("type", type + ""));
			// MEMBER_ACTIONS.get falls back to the fixed default text when type has no entry;
			// descr and actionDesc always receive the same value.
			params.add(new BasicNameValuePair("descr", Constants.MEMBER_ACTIONS
					.get(type, "浏览了")));
			params.add(new BasicNameValuePair("actionDesc",
					Constants.MEMBER_ACTIONS.get(type, "浏览了")));
			params.add(new BasicNameValuePair("objName", orderNo));
			params.add(new BasicNameValuePair("memberId", app.info.getMember()
					.getId() + ""));
			params.add(new BasicNameValuePair("longitude", app.lontitude + ""));// 经度
			params.add(new BasicNameValuePair("latitude", app.latitude + ""));// 纬度
			params.add(new BasicNameValuePair("clientType", "0"));
			// The mHandler argument is ignored and null is passed instead; orderNo is sent as
			// objName.
			mAbsHttpHelp.requestSaveMemlogAction(null, params, 0);
		}
	}

	/**
	 * 保存会员行为日志
	 * 
	 * @param type
	 *            行为类型
	 * @param mid
	 *            objId
	 */
	public void saveMemberActionParams(final Handler mHandler,
			AppContext appContext, int type, String objName, int mid)
			{
				// Turns mid into text and delegates, so both overloads send the same parameters.
				saveMemberActionParams(mHandler, appContext, type, objName, mid+"");
			}


	/**
	 * 保存会员行为日志
	 * 
	 * @param type
	 *            行为类型
	 * @param mid
	 *            objId
	 */
	public void saveMemberActionParams(final Handler mHandler,
			AppContext appContext, int type, String objName, String mid) {
		// The appContext passed in, not the app field, supplies the login check, member id and
		// location; a null mid is sent as the text "null".
		if (appContext.isLogin) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memberId", appContext.info
					.getMember().getId() + ""));
			params.add(new BasicNameValuePair("objId", mid + ""));
			params.add(new BasicNameValuePair("type", type + ""));
			params.add(new BasicNameValuePair("descr", Constants.MEMBER_ACTIONS
					.get(type, "浏览了")));
			params.add(new BasicNameValuePair("actionDesc",
					Constants.MEMBER_ACTIONS.get(type, "浏览了")));
			params.add(new BasicNameValuePair("longitude", appContext.lontitude
					+ ""));// 经度
			params.add(new BasicNameValuePair("latitude", appContext.latitude
					+ ""));// 纬度
			params.add(new BasicNameValuePair("objName", objName));
			params.add(new BasicNameValuePair("clientType", "0"));
			// Unlike requestSaveActionAPI, this passes mHandler on to the request.
			mAbsHttpHelp.requestSaveMemlogAction(mHandler, params, 0);
		}
	}
	
	
	/**
	 * Hides oldFragment and shows mCurrentFragment in R.id.container in one transaction, adding
	 * the new fragment only on first use so later switches keep its views and state. A null
	 * oldFragment just shows the new one; a null mCurrentFragment leaves the hide uncommitted, so
	 * nothing changes.
	 */
	protected void ChangeFragment(final Fragment mCurrentFragment,
			Fragment oldFragment) {

		 FragmentTransaction trx =
		 getSupportFragmentManager().beginTransaction();

		if (oldFragment != null) {
			trx.hide(oldFragment);
		}
		if (mCurrentFragment != null) {
			if (!mCurrentFragment.isAdded()) {
				// 把当前的fragment添加到activity布局中
				trx.add(R.id.container, mCurrentFragment);
			}
			try {
				// commitAllowingStateLoss lets the switch go through even after the activity's
				// state would normally have been saved; any exception is only printed.
				trx.show(mCurrentFragment).commitAllowingStateLoss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 延迟通知新显示的fragment刷新数据
			new Handler().postDelayed(new Runnable() {
				public void run() {
					// Transactions run asynchronously, so the refresh is posted 100 ms later on
					// this thread's looper instead of being called at once; fragments that do not
					// implement FirstRefreshDate are skipped.
					if (mCurrentFragment instanceof FirstRefreshDate) {
						((FirstRefreshDate) mCurrentFragment).ReFreshDate();
					}
				}
			}, 100);

		}
	}


}
