/*
 * Abstract base for support-library fragments that builds its root view once and hands the work to
 * subclass hooks. The first onCreateView call runs setContext, initTopBar, findBiyid, setListener
 * and setData in that order and caches the result; later calls detach the cached view from its old
 * parent and return it again. onAttach keeps the host activity, and onCreate builds the logger,
 * resources, display metrics, application object and HTTP helper from it, so onAttach must run
 * before any of those are used. Other members give subclasses navigation helpers that pass a
 * BundleBean under the key "bean", tab styling, child-fragment switching, server calls that run
 * only when logged in, and empty refresh and menu-button callbacks.
 */
package com.velriro.client.hlhc.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.constant.CoinAction;
import com.velriro.client.hlhc.constant.Constants;
import com.velriro.client.hlhc.external.shareSDK.PopWindowsShareHelp;
import com.velriro.client.hlhc.interfaces.FirstRefreshDate;
import com.velriro.client.hlhc.interfaces.MenuRightBtnOnClick;
import com.velriro.client.hlhc.utils.AbsHttpHelp;
import com.velriro.client.hlhc.utils.BottomView;
import com.velriro.client.hlhc.utils.CommonLog;
import com.velriro.client.hlhc.utils.LogFactory;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.widget.PagerSlidingTabStrip;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Fragment 基类
 */
public abstract class BaseFragment2 extends Fragment implements FirstRefreshDate, MenuRightBtnOnClick {

	/**
	 * Page size for paged lists; PAGENO is per instance, starts at 0, and is for subclasses to
	 * track the current page.
	 */
	public static final int PAGESIZE = 10;
	public int PAGENO = 0;


	protected View view;
	protected AppContext app;
	protected CommonLog log;
	protected Context mContext;
	protected LayoutInflater mInflater;
	public AbsHttpHelp mAbsHttpHelp;
	/**
	 * Set in onAttach; onCreate, the dialog cancel listener, runOnUiThread and finish all
	 * dereference it, so they need onAttach to have run first.
	 */
	private Activity mAct;
	/**
	 * Used by initPagerTab to convert dp and sp sizes to pixels for the current screen.
	 */
	private DisplayMetrics dm;
	protected Resources mResources;
	protected SmallLoadingDialog mDialog;
	protected PopWindowsShareHelp mShareHelp;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mAct = activity;
		mContext = activity;
		// onCreate reads mAct, so this assignment must happen before it.
		mInflater = LayoutInflater.from(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		log = LogFactory.createLog();
		mResources = getResources();
		dm = mResources.getDisplayMetrics();
		// Depends on mAct from onAttach; the cast assumes the application object is an AppContext.
		app = (AppContext) mAct.getApplicationContext();
		mAbsHttpHelp = AbsHttpHelp.getInstance(app);
		super.onCreate(savedInstanceState);
		// Re-passes the field so a dialog assigned before this point gets the cancel listener;
		// while mDialog is null nothing is attached.
		setmDialog(mDialog);
	}

	/**
	 * Resource id for each tab's background, 0 until setTabBackground is called.
	 */
	protected int tabBackground = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The hooks run only once per instance and in this order, so views are found before
		// listeners are attached and data is filled in; returning to the fragment reuses the same
		// view and its state.
		if (view == null) {
			view = setContext(inflater, container);
			initTopBar();
			findBiyid();
			setListener();
			setData();
		}
		// 缓存的View需要判断他是否已经被加过parent，
		// 如果有parent需要从parent删除，防止发生这个rootView已经有parent的错误。
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	/**
	 * 创建并返回碎片的根视图
	 */
	public abstract View setContext(LayoutInflater inflater, ViewGroup container);

	/**
	 * 初始化顶部工具栏，包括左右按钮及相应的点击事件，中间标题
	 * 
	 * @Title: initTopBar
	 */
	public abstract void initTopBar();

	/**
	 * 获取到所需控件的ID
	 * 
	 * @Title: findBiyid
	 */
	public abstract void findBiyid();

	/**
	 * 给所需控件添加监听事件
	 * 
	 * @Title: setListener
	 */
	public abstract void setListener();

	/**
	 * 将所需数据插入到控件中
	 * 
	 * @Title: setData
	 */
	public abstract void setData();

	@Override
	public void onDestroy() {
		// Closes a showing loading dialog so it does not outlive the fragment.
		dismissDialog();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * 获得Dialog对象
	 * 
	 * @return
	 */
	public SmallLoadingDialog getmDialog() {
		return mDialog;
	}

	public void dismissDialog() {
		if (mDialog != null) {
			if (mDialog.isShowing())
				mDialog.dismiss();
		}
	}

	/**
	 * 设置Dialog 对象
	 * 
	 * @param mDialog
	 */
	public void setmDialog(SmallLoadingDialog mDialog) {
		this.mDialog = mDialog;
		if (mDialog != null) {
			mDialog.getMyDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					// Cancelling the loading dialog ends the whole host activity; this is skipped
					// when the activity is already finishing.
					if (mAct.isFinishing()) {
						return;
					}
					dismissDialog();
					mAct.finish();
				}
			});
		}
	}

	protected void printlnOut(String str) {
		if (log != null) {
			log.i(str);
		}
	}

	public void goActivtiy(Class<?> c) {
		Intent mIntent = new Intent(mContext, c);
		startActivity(mIntent);
	}

	public void goActivtiy(Class<?> c, int requestCode) {
		Intent mIntent = new Intent(mContext, c);
		startActivityForResult(mIntent, requestCode);
	}

	public void goActivtiy(Class<?> c, Bundle mBundle) {
		Intent mIntent = new Intent(mContext, c);
		mIntent.putExtras(mBundle);
		startActivity(mIntent);
	}

	/**
	 * Returns a new empty Bundle on each call.
	 */
	public Bundle getBundle() {
		Bundle mBundle = new Bundle();
		return mBundle;
	}

	public void goActivtiy(Class<?> c, BundleBean mBundle) {
		Intent mIntent = new Intent(mContext, c);
		// The "bean" key matches the one read by getBundleBean and written by
		// returnResultActivtiy.
		mIntent.putExtra("bean", mBundle);
		startActivity(mIntent);
	}

	public void goResultActivtiy(Class<?> c, BundleBean mBundle) {
		Intent mIntent = new Intent(mContext, c);
		mIntent.putExtra("bean", mBundle);
		// Fixed request code 888, so the caller's onActivityResult must check for this value.
		startActivityForResult(mIntent, 888);
	}

	/**
	 * @param c
	 *            所要跳转到的Activity
	 * @param type
	 *            Activity的type 根据此type 标识从另一个Activity获取相应的数据
	 * @param title
	 *            Activity的title
	 * @param mBean
	 *            需要传入Activity的Bean实体对象
	 */
	public void goActivityForBundleBean(Class<?> c, int type, String title, BaseBean mBean) {
		// The title is set only when non-empty and the bean only when non-null; otherwise the
		// BundleBean keeps its own values.
		BundleBean mBundle = setBundleBean();
		mBundle.setType(type);
		if (!TextUtils.isEmpty(title))
			mBundle.setTitle(title);
		if (mBean != null)
			mBundle.setmBean(mBean);
		goActivtiy(c, mBundle);
	}

	/**
	 * @param mBundle
	 * @param resultCode
	 *            自己定义的标识码
	 */
	public void returnResultActivtiy(BundleBean mBundle, int resultCode) {
		Intent mIntent = new Intent();
		mIntent.putExtra("bean", mBundle);
		// Only sets the result; the activity is not finished here, so finish() must still be
		// called for the result to reach the caller.
		getActivity().setResult(resultCode, mIntent);
	}

	/**
	 * 设置bundleBean 对象 ，已封装 ，直接使用会方便很多
	 * 
	 * @return
	 */
	public BundleBean setBundleBean() {
		BundleBean mBundle = new BundleBean();
		return mBundle;
	}

	/**
	 * Intent中获取 BundleBean 对象 ，
	 * 
	 * 例如： BundleBean mBundle = getBundleBean(getIntent());
	 * 
	 * @param mIntent
	 * @return
	 */
	public BundleBean getBundleBean(Intent mIntent) {
		// Returns null when the intent has no "bean" extra; any other Serializable stored under
		// that key makes the cast throw.
		BundleBean mBundle = (BundleBean) mIntent.getSerializableExtra("bean");
		return mBundle;
	}

	/**
	 * 设置首页导航条
	 */
	protected void initPagerTab(PagerSlidingTabStrip tabs, ViewPager viewPager) {

		/** Bind the tabs to the ViewPager */
		tabs.setViewPager(viewPager);
		tabs.setShouldExpand(true);
		tabs.setDividerColor(Color.TRANSPARENT);
		// At density 2.0 the 1dp underline becomes 2px and the 2dp indicator 4px; the sp size
		// below follows the user's font scale, and the casts drop any fraction.
		tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
		tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
		tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
		// The indicator and the selected tab text use the same color.
		tabs.setIndicatorColor(Color.parseColor("#FF8A43"));
		tabs.setSelectedTextColor(Color.parseColor("#FF8A43"));
		/** 标签创建成功后的每个标签控件的背景 */
		tabs.setTabBackground(tabBackground);
		tabs.setBackgroundResource(R.color.white);
	}

	public void setTabBackground(int tabBackground) {
		this.tabBackground = tabBackground;
	}

	public void runOnUiThread(Runnable mAction) {
		// Delegates to the host activity, so it needs the fragment to be attached.
		mAct.runOnUiThread(mAction);
	}

	/**
	 * 结束所在的Activity
	 **/
	public void finish() {
		mAct.finish();
	}

	public void requestCoinAPI(Handler mHandler, CoinAction mAction, int foreignId) {
		// The int is turned into text, so an id of 0 becomes "0" and the string overload then
		// leaves it out.
		requestCoinAPI(mHandler, mAction, String.valueOf(foreignId));
	}

	/**
	 * (公用方法)网络请求-----获取虚拟币接口
	 * 
	 * @param mHandler
	 * @param mAction
	 *            每个动作的枚举
	 * @param foreignId
	 *            网络请求ID ---关联
	 */
	public void requestCoinAPI(Handler mHandler, CoinAction mAction, String foreignId) {
		// When not logged in, nothing is sent and this method posts nothing to the handler.
		if (app.isLogin) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memberId", String.valueOf(app.info.getMember().getId())));
			params.add(new BasicNameValuePair("code", String.valueOf(mAction.getType())));
			// foreignId is sent only when non-empty and not "0": "15" adds the parameter, while ""
			// or "0" leave it out.
			if (!StringUtils.mUtils.isEmptys(foreignId) && !"0".equals(foreignId)) {
				params.add(new BasicNameValuePair("foreignId", foreignId));
			}
			mAbsHttpHelp.requestBaseAction(mHandler, params, 0);
		}
	}

	/**
	 * 请求服务器记录用户行为
	 * 
	 * @param mHandler
	 * @param type
	 * @param objName
	 * @param objId
	 */
	public void requestSaveActionAPI(Handler mHandler, int type, String objName, int objId) {
		if (app.isLogin) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("objId", String.valueOf(objId)));
			params.add(new BasicNameValuePair("type", String.valueOf(type)));
			// Looks up the text for this action type, using the given default text when the type
			// has no entry; the same text goes into descr and actionDesc.
			params.add(new BasicNameValuePair("descr", Constants.MEMBER_ACTIONS.get(type, "浏览了")));
			params.add(new BasicNameValuePair("actionDesc", Constants.MEMBER_ACTIONS.get(type, "浏览了")));
			params.add(new BasicNameValuePair("objName", objName));
			params.add(new BasicNameValuePair("memberId", String.valueOf(app.info.getMember().getId())));
			params.add(new BasicNameValuePair("longitude", String.valueOf(app.lontitude)));
			params.add(new BasicNameValuePair("latitude", String.valueOf(app.latitude)));
			// 0 表示 Android
			params.add(new BasicNameValuePair("clientType", "0"));
			mAbsHttpHelp.requestSaveMemlogAction(null, params, 0);
		}
	}

	/**
	 * Empty defaults for FirstRefreshDate; subclasses override only the variants they need.
	 */
	@Override
	public void ReFreshDate(int typeid) {
	}

	@Override
	public void ReFreshDate() {
	}

	@Override
	public void ReFreshDate(String s) {
	}

	@Override
	public void ReFreshDate(BaseBean mBean) {
	}

	/**
	 * 切换 碎片者（决定是否重新获取数据）
	 * 
	 * @param mCurrentFragment
	 *            当前显示的碎片者
	 * @param oldFragment
	 *            上一个碎片者
	 */
	protected void ChangeFragment(final Fragment mCurrentFragment, Fragment oldFragment) {
		// Uses the child fragment manager, so the switched fragments live inside this fragment's
		// R.id.container.
		FragmentTransaction trx = getChildFragmentManager().beginTransaction();
		if (oldFragment != null) {
			// Hides instead of removing, so the old fragment keeps its view and state and can be
			// shown again later.
			trx.hide(oldFragment);
		}
		if (mCurrentFragment != null) {
			// Added only the first time; later switches just show it, which avoids adding the same
			// fragment twice.
			if (!mCurrentFragment.isAdded()) {
				trx.add(R.id.container, mCurrentFragment);
			}
			try {
				// commitAllowingStateLoss lets the switch commit even after state has been saved;
				// any exception is printed and swallowed, and the refresh below is still
				// scheduled.
				trx.show(mCurrentFragment).commitAllowingStateLoss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 切换后延迟通知当前碎片刷新数据
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {

					if (mCurrentFragment instanceof FirstRefreshDate) {
						((FirstRefreshDate) mCurrentFragment).ReFreshDate();
					}
				}
			}, 100);
		}
	}

	@Override
	public Object OnClick() {
		// Default menu-button handlers do nothing and return null; subclasses override the ones
		// they use.
		return null;
	}

	@Override
	public Object OnClick(String s) {
		return null;
	}

	@Override
	public Object OnClick(int index) {
		return null;
	}

	/**
	 * 弹出底部栏
	 * 
	 * @Title: initPopBottomView
	 * @param c
	 *            上下文，LayoutId layout的资源Id
	 * @return BottomView 返回BottomView对象
	 */
	public BottomView initPopBottomView(Context c, int LayoutId) {
		BottomView mBottomView = new BottomView(c, R.style.BottomViewTheme_Defalut, LayoutId);
		mBottomView.setAnimation(R.style.Popup_Animation_Bottom);
		// Tapping outside the bottom view dismisses it.
		mBottomView.setCanceledOnTouchOutside(true);
		return mBottomView;
	}

	/**
	 * 初始化短信SDK
	 * 
	 * @param mEventHandler
	 *            回调事件对象
	 */
	public boolean initSMSSDK(EventHandler mEventHandler) {
		// Initialises the SMS SDK with the app's key and secret on every call, then registers the
		// given handler; the method returns true in every case.
		SMSSDK.initSDK(mContext, Constants.APPKEY, Constants.APPSECRET);// 初始化平台
		SMSSDK.registerEventHandler(mEventHandler);
		return true;
	}

}
