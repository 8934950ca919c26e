/*
 * Base fragment for a tabbed pager screen. On its first view creation it asks the subclass for a
 * layout, builds the top bar, connects a pager and tab strip to an adapter that the subclass
 * fills, and then lets the subclass bind views, listeners and data. The built view is kept in a
 * field, so later view requests reuse it instead of rebuilding. Helper methods start activities
 * with a BundleBean under the "bean" key, return results to the host activity, send reward and
 * action-log requests only while the app reports a login, and swap child fragments inside a
 * container.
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
import com.velriro.client.hlhc.adapter.ViewPageFragmentAdapter;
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
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.LogFactory;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.widget.BanViewPager;
import com.velriro.client.hlhc.widget.PagerSlidingTabStrip;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public abstract class BaseViewpagerFragment extends Fragment implements
		FirstRefreshDate, MenuRightBtnOnClick {

	/**
	 * Filled in onCreate and used by initPagerTab to turn dp and sp sizes into pixels.
	 */
	private DisplayMetrics dm;
	protected LayoutInflater mInflater;
	protected CommonLog log;
	protected Resources mResources;
	/**
	 * Set in onAttach; runOnUiThread, finish and the dialog cancel handler all go through it.
	 */
	private Activity mAct;
	public static final int PAGESIZE = 10;

	/**
	 * Public page counter that starts at zero; nothing in this class changes it.
	 */
	public int PAGENO = 0;
	protected ViewPageFragmentAdapter mTabsAdapter;
	protected BanViewPager pager;
	protected PagerSlidingTabStrip tabs;
	/**
	 * Passed to the tab adapter in initViewPager, so a subclass must set it before the first
	 * onCreateView.
	 */
	protected int type;
	protected PopWindowsShareHelp mShareHelp;
	protected View view;
	protected Context mContext;
	protected AppContext app;
	protected AbsHttpHelp mAbsHttpHelp;

	protected SmallLoadingDialog mDialog;
	/**
	 * Stays 0 unless setTabBackground is called before initPagerTab runs during the first view
	 * build.
	 */
	protected int tabBackground = 0;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mAct = activity;
		this.mContext = activity;
		mInflater = LayoutInflater.from(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs after onAttach, so mAct is already set when the application context is cast to
		// AppContext here.
		log = LogFactory.createLog();
		mResources = getResources();
		dm = mResources.getDisplayMetrics();
		app = (AppContext) mAct.getApplicationContext();
		mAbsHttpHelp = AbsHttpHelp.getInstance(app);
		super.onCreate(savedInstanceState);
		// Registers the cancel handler on whatever dialog is already assigned; if none is
		// assigned, nothing is registered.
		this.setmDialog(mDialog);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only the first call builds the view; the order matters because initViewPager looks up
		// the pager and tabs inside the view that setContext returned.
		if (view == null) {
			view = setContext(inflater, container);
			initTopBar();
			initViewPager();
			findBiyid();

			setListener();
			setData();

		}
		// A cached view can still be attached to an earlier container, and Android refuses to add
		// a view that already has a parent, so it is detached first.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	@Override
	public void onDestroy() {
		// Closes any loading dialog that is still showing before the fragment goes away.
		this.dismissDialog();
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

	public SmallLoadingDialog getmDialog() {
		return mDialog;
	}

	public void dismissDialog() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

	/**
	 * When a dialog is given, cancelling it closes the dialog and finishes the host activity,
	 * unless that activity is already finishing.
	 */
	public void setmDialog(SmallLoadingDialog mDialog) {
		this.mDialog = mDialog;
		if (mDialog != null)
			this.mDialog.getMyDialog().setOnCancelListener(
					new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface arg0) {
							if (!mAct.isFinishing()) {
								dismissDialog();
								mAct.finish();
							}
						}
					});
	}

	protected void printlnOut(String s) {
		if (log != null)
			log.i(s);
	}

	public void goActivtiy(Class<?> cls) {
		Intent mIntent = new Intent(mContext, cls);
		startActivity(mIntent);
	}

	public void goActivtiy(Class<?> cls, int MyRequest) {
		Intent mIntent = new Intent(mContext, cls);
		startActivityForResult(mIntent, MyRequest);
	}

	public void goActivtiy(Class<?> cls, Bundle mBundle) {
		Intent mIntent = new Intent(mContext, cls);
		mIntent.putExtras(mBundle);
		startActivity(mIntent);
	}

	public Bundle getBundle() {
		Bundle mBundle = new Bundle();
		return mBundle;
	}

	/**
	 * The bean is stored under "bean", the same key that getBundleBean reads back.
	 */
	public void goActivtiy(Class<?> cls, BundleBean mBundle) {
		Intent mIntent = new Intent(mContext, cls);
		mIntent.putExtra("bean", mBundle);
		startActivity(mIntent);
	}

	/**
	 * Uses the fixed request code 888, so the caller's result handling must check for that code.
	 */
	public void goResultActivtiy(Class<?> cls, BundleBean mBundle) {
		Intent mIntent = new Intent(mContext, cls);
		mIntent.putExtra("bean", mBundle);
		startActivityForResult(mIntent, 888);
	}

	/**
	 * The title is copied only when it is non-empty and the bean only when it is non-null;
	 * otherwise the new BundleBean keeps its defaults.
	 */
	public void goActivityForBundleBean(Class<?> cls, int type, String title,
			BaseBean mBean) {
		BundleBean mBundle = setBundleBean();
		mBundle.setType(type);
		if (!TextUtils.isEmpty(title))
			mBundle.setTitle(title);
		if (mBean != null)
			mBundle.setmBean(mBean);
		this.goActivtiy(cls, mBundle);
	}

	/**
	 * Only sets the host activity's result; the caller still has to finish the activity for the
	 * result to be delivered.
	 */
	public void returnResultActivtiy(BundleBean mBundle, int resultCode) {
		Intent mIntent = new Intent();
		mIntent.putExtra("bean", mBundle);
		this.getActivity().setResult(resultCode, mIntent);
	}

	public BundleBean setBundleBean() {
		BundleBean mBundle = new BundleBean();
		return mBundle;
	}

	public BundleBean getBundleBean(Intent mIntent) {
		BundleBean mBundle = (BundleBean) mIntent.getSerializableExtra("bean");
		return mBundle;
	}

	/**
	 * With a display density of 3.0, the underline becomes 3 px and the indicator 6 px. At a
	 * scaled density of 3.0, the 14 sp text becomes 42 px. Whether tabs share the width equally
	 * comes from the subclass's isExpand.
	 */
	protected void initPagerTab(PagerSlidingTabStrip tabs, ViewPager viewPager) {
		tabs.setViewPager(viewPager);
		tabs.setShouldExpand(isExpand());
		tabs.setTabPaddingLeftRight(DisplayUtil.dip2px(mContext, 16));
		tabs.setDividerColor(Color.TRANSPARENT);
		tabs.setUnderlineHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, dm));
		tabs.setIndicatorHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 2, dm));
		tabs.setTextSize((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 14, dm));
		tabs.setIndicatorColor(Color.parseColor("#FF8A43"));
		tabs.setSelectedTextColor(Color.parseColor("#FF8A43"));
		tabs.setTabBackground(tabBackground);
		tabs.setBackgroundResource(R.color.white);
	}

	public void setTabBackground(int tabBackground) {
		this.tabBackground = tabBackground;
	}

	/**
	 * Goes through the attached activity, so it can only be used after onAttach.
	 */
	public void runOnUiThread(Runnable action) {
		mAct.runOnUiThread(action);

	}

	public void finish() {
		mAct.finish();
	}

	/**
	 * 金币 经验值 操作
	 * 
	 * @param code
	 *            操作类型 详见 CoinAction
	 */
	public void requestCoinAPI(Handler mHandler, CoinAction code, int foreignId) {
		// An int foreign id of 0 becomes "0" and is then left out of the request by the String
		// overload.
		requestCoinAPI(mHandler, code, foreignId + "");
	}

	public void requestCoinAPI(Handler mHandler, CoinAction code,
			String foreignId) {
		// Does nothing when the app reports no login. The foreignId parameter is added only when
		// StringUtils does not treat it as empty and it is not "0".
		if (app.isLogin) {
			List<NameValuePair> param = new ArrayList<NameValuePair>();
			param.add(new BasicNameValuePair("memberId", app.info.getMember()
					.getId() + ""));
			param.add(new BasicNameValuePair("code", code.getType() + ""));
			if (!StringUtils.mUtils.isEmptys(foreignId) && !"0".equals(foreignId))
				param.add(new BasicNameValuePair("foreignId", foreignId));
			mAbsHttpHelp.requestBaseAction(mHandler, param, 0);
		}

	}

	public void requestSaveActionAPI(Handler mHandler, int type,
			String objName, int objId) {
		// Sent only while logged in. Both descr and actionDesc come from the MEMBER_ACTIONS lookup
		// for type, with the same fallback text. Because the handler passed is null, no reply
		// reaches the caller.
		if (app.isLogin) {
			List<NameValuePair> param = new ArrayList<NameValuePair>();
			param.add(new BasicNameValuePair("objId", objId + ""));
			param.add(new BasicNameValuePair("type", type + ""));
			param.add(new BasicNameValuePair("descr", Constants.MEMBER_ACTIONS
					.get(type, "浏览了")));
			param.add(new BasicNameValuePair("actionDesc",
					Constants.MEMBER_ACTIONS.get(type, "浏览了")));
			param.add(new BasicNameValuePair("objName", objName));
			param.add(new BasicNameValuePair("memberId", app.info.getMember()
					.getId() + ""));
			param.add(new BasicNameValuePair("longitude", app.lontitude + ""));
			param.add(new BasicNameValuePair("latitude", app.latitude + ""));
			param.add(new BasicNameValuePair("clientType", "" + 0));
			mAbsHttpHelp.requestSaveMemlogAction(null, param, 0);

		}

	}

	/**
	 * Default no-op versions of the menu-click and refresh callbacks; subclasses override only the
	 * ones they need.
	 */
	@Override
	public Object OnClick() {
		return null;
	}

	@Override
	public void ReFreshDate(int type) {
	}

	@Override
	public void ReFreshDate() {
	}

	@Override
	public void ReFreshDate(String type) {
	}

	@Override
	public void ReFreshDate(BaseBean mBean) {
	}

	@Override
	public Object OnClick(String statue) {
		return null;
	}

	@Override
	public Object OnClick(int tag) {
		return null;
	}

	/**
	 * 顶部bar
	 */
	public abstract void initTopBar();

	/**
	 * id对应
	 */
	public abstract void findBiyid();

	/**
	 * 
	 * @return 界面显示内容
	 */
	public abstract View setContext(LayoutInflater inflater, ViewGroup container);

	/**
	 * 监听事件
	 */
	public abstract void setListener();

	/**
	 * 加载数据内容
	 */
	public abstract void setData();

	/**
	 * Builds a bottom popup from the given layout, with a slide animation, that closes when the
	 * user touches outside it.
	 */
	public BottomView initPopBottomView(Context mContext, int mView) {
		BottomView mBottomView = new BottomView(mContext,
				R.style.BottomViewTheme_Defalut, mView);
		mBottomView.setAnimation(R.style.Popup_Animation_Bottom);// 设置动画
		mBottomView.setCanceledOnTouchOutside(true);
		return mBottomView;
	}

	/**
	 * 标签是否平分宽度
	 */
	public abstract boolean isExpand();

	/**
	 * Initializes the SMS SDK with the app key constants and registers the handler; it returns
	 * true in every case.
	 */
	public boolean initSMSSDK(EventHandler mEventHandler) {
		SMSSDK.initSDK(mContext, Constants.APPKEY, Constants.APPSECRET);
		SMSSDK.registerEventHandler(mEventHandler);
		return true;
	}

	protected abstract void onSetupTabAdapter(ViewPageFragmentAdapter mAdapter);

	/**
	 * The subclass adds its tabs in onSetupTabAdapter before the adapter is set, so the offscreen
	 * limit matches the real tab count; for example, 3 tabs keeps all 3 pages alive. The tab strip
	 * is configured last because it reads the pager's adapter.
	 */
	protected void initViewPager() {

		if (view != null) {
			pager = (BanViewPager) view.findViewById(R.id.pager);

			int pageMargin = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
							.getDisplayMetrics());
			pager.setPageMargin(pageMargin);
			tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
			mTabsAdapter = new ViewPageFragmentAdapter(type,
					getChildFragmentManager(), tabs, pager);
			onSetupTabAdapter(mTabsAdapter);
			pager.setAdapter(mTabsAdapter);
			pager.setOffscreenPageLimit(mTabsAdapter.getCount());
			initPagerTab(tabs, pager);
		}

	}

	/**
	 * Hides the old fragment, adds the new one to R.id.container if it is not yet added, and shows
	 * it. commitAllowingStateLoss lets the commit run after the state has been saved, and any
	 * exception from it is only printed.
	 */
	protected void ChangeFragment(final Fragment mCurrentFragment,
			Fragment oldFragment) {
		FragmentTransaction trx = getChildFragmentManager()
				.beginTransaction();
		if (oldFragment != null) {
			trx.hide(oldFragment);
		}
		if (mCurrentFragment != null) {
			if (!mCurrentFragment.isAdded()) {
				trx.add(R.id.container, mCurrentFragment);
			}
			try {

				trx.show(mCurrentFragment).commitAllowingStateLoss();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The refresh is posted 100 ms later on the calling thread's looper, whether or not
			// the commit succeeded, and only runs if the fragment implements FirstRefreshDate.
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

}
