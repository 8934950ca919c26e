/*
 * Base fragment for menu tab pages. It holds the app context, inflater, HTTP helper and an
 * optional loading dialog, and leaves the top bar, view lookup, listeners, data and tab switching
 * to subclasses. Visibility is set through setVisibleHint, which stores the flag and passes it on
 * to the subclass's VisibleHint. Navigation helpers put a BundleBean under the "bean" extra key,
 * and reward and action-log requests are sent only while the app reports a login. Unlike the pager
 * base, it does not build a view itself.
 */
package com.velriro.client.hlhc.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.bean.TabFragment;
import com.velriro.client.hlhc.constant.CoinAction;
import com.velriro.client.hlhc.constant.Constants;
import com.velriro.client.hlhc.utils.AbsHttpHelp;
import com.velriro.client.hlhc.utils.CommonLog;
import com.velriro.client.hlhc.utils.LogFactory;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public abstract class MenuBaseFragment extends Fragment {

	protected CommonLog log;
	public AppContext app;
	protected LayoutInflater mInflater;
	protected View view;
	protected Context mContext;
	protected boolean visibleHint = false;
	protected AbsHttpHelp mAbsHttpHelp;

	/**
	 * Returns null; static methods are not overridden, so a call through this class always gets
	 * null.
	 */
	public static MenuBaseFragment getInstant() {
		return null;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		mContext = activity;
		mInflater = LayoutInflater.from(activity);
	}

	protected SmallLoadingDialog mDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		log = LogFactory.createLog();
		// The AppContext comes from the host activity's application context. The check below falls
		// back to getActivity if onAttach did not set the context or inflater.
		app = (AppContext) getActivity().getApplicationContext();
		mAbsHttpHelp = AbsHttpHelp.getInstance(app);
		if (mContext == null || mInflater == null) {
			mContext = getActivity();
			mInflater = LayoutInflater.from(getActivity());
		}
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Fragment's default returns no view, so a subclass that shows a UI must override this.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		// Closes any loading dialog that is still showing before the fragment is destroyed.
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
	 * Cancelling the dialog finishes the host activity directly, without the isFinishing check
	 * used in the pager base.
	 */
	public void setmDialog(SmallLoadingDialog mDialog) {
		this.mDialog = mDialog;
		if (mDialog != null)
			this.mDialog.getMyDialog().setOnCancelListener(
					new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface arg0) {
							getActivity().finish();
						}
					});
	}

	public abstract void setListener();

	/**
	 * No-op refresh hooks for subclasses to override.
	 */
	public void ReFreashDate() {

	}

	public void ReFreashDate(String message) {

	}

	protected void printlnOut(String s) {
		if (log != null)
			log.i(s);
	}

	public void goActivtiy(Class<?> cls) {
		Intent mIntent = new Intent(mContext, cls);
		startActivity(mIntent);
	}

	public void goActivtiy(Class<?> cls, Bundle mBundle) {
		Intent mIntent = new Intent(mContext, cls);
		mIntent.putExtras(mBundle);
		startActivity(mIntent);
	}

	public void goActivtiy(Class<?> cls, int MyRequest) {
		Intent mIntent = new Intent(mContext, cls);
		startActivityForResult(mIntent, MyRequest);
	}

	public abstract void VisibleHint(boolean isVisibleToUser);

	public boolean isVisibleHint() {
		return visibleHint;
	}

	/**
	 * Stores the flag first, so isVisibleHint already returns the new value when VisibleHint runs.
	 */
	public void setVisibleHint(boolean visibleHint) {
		this.visibleHint = visibleHint;
		VisibleHint(visibleHint);
	}

	/**
	 * The subclass decides which tab fragment to show, given the one currently shown.
	 */
	public abstract TabFragment getTabFragment(Fragment oldFragment);

	public abstract void initTopBar();

	/**
	 * 刷新界面
	 */
	public abstract void setData();

	public abstract void findBiyid();

	/**
	 * 金币 经验值 操作
	 * 
	 * @param code
	 *            操作类型 详见 CoinAction
	 */
	public void requestCoinAPI(Handler mHandler, CoinAction code, int foreignId) {
		requestCoinAPI(mHandler, code, foreignId + "");
	}

	/**
	 * Sent only while logged in; foreignId is left out when StringUtils treats it as empty or when
	 * it equals "0".
	 */
	public void requestCoinAPI(Handler mHandler, CoinAction code,
			String foreignId) {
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
		// Sent only while logged in. descr and actionDesc share one lookup by type with a fallback
		// text, and the null handler means no reply reaches the caller.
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

	public BundleBean setBundleBean() {
		BundleBean mBundle = new BundleBean();
		return mBundle;
	}

	public BundleBean getBundleBean(Intent mIntent) {
		BundleBean mBundle = (BundleBean) mIntent.getSerializableExtra("bean");
		return mBundle;
	}

	/**
	 * These overloads go to the BundleBean version of goActivtiy. Unlike the pager base, the title
	 * here is set even when it is null or empty.
	 */
	public void goActivityForBundleBean(Class<?> cls, int type) {
		BundleBean mBundle = setBundleBean();
		mBundle.setType(type);
		this.goActivtiy(cls, mBundle);
	}

	public void goActivityForBundleBean(Class<?> cls, int type, String title) {
		BundleBean mBundle = setBundleBean();
		mBundle.setType(type);
		mBundle.setTitle(title);
		this.goActivtiy(cls, mBundle);
	}

	public void goActivtiy(Class<?> cls, BundleBean mBundle) {
		Intent mIntent = new Intent(mContext, cls);
		mIntent.putExtra("bean", mBundle);
		startActivity(mIntent);
	}

	/**
	 * Uses the fixed request code 888, so result handling must check for that code.
	 */
	public void goResultActivtiy(Class<?> cls, BundleBean mBundle) {
		Intent mIntent = new Intent(mContext, cls);
		mIntent.putExtra("bean", mBundle);
		startActivityForResult(mIntent, 888);
	}

	/**
	 * Sets the host activity's result without finishing it; the caller has to finish the activity.
	 */
	public void returnResultActivtiy(BundleBean mBundle, int resultCode) {
		Intent mIntent = new Intent();
		mIntent.putExtra("bean", mBundle);
		this.getActivity().setResult(resultCode, mIntent);
	}

}
