/*
 * Base for the app's fragments: onAttach and onCreate cache the activity, inflater, resources,
 * display metrics, application object and HTTP helper for subclasses. It also offers navigation
 * helpers that pass a BundleBean under the key "bean", a loading dialog whose cancel closes the
 * activity, pager-tab styling, two server calls sent only when logged in, and switching between
 * child fragments. onCreate reads mAct, so it relies on onAttach having run first, which the
 * fragment lifecycle provides. The refresh overloads from FirstRefreshDate do nothing here, so
 * subclasses override only the ones they need.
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
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.constant.CoinAction;
import com.velriro.client.hlhc.constant.Constants;
import com.velriro.client.hlhc.external.shareSDK.PopWindowsShareHelp;
import com.velriro.client.hlhc.interfaces.FirstRefreshDate;
import com.velriro.client.hlhc.utils.AbsHttpHelp;
import com.velriro.client.hlhc.utils.AdapterManager;
import com.velriro.client.hlhc.utils.CommonLog;
import com.velriro.client.hlhc.utils.LogFactory;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.widget.PagerSlidingTabStrip;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public abstract class BaseFragment extends Fragment implements FirstRefreshDate
{
	
	/**
	 * A public page counter starting at 0; subclasses page through results PAGESIZE (10) items at
	 * a time.
	 */
	public int PAGENO=0;
	public static final int PAGESIZE=10;
	protected View view;
	protected Context mContext;
	protected LayoutInflater mInflater;
	protected SmallLoadingDialog mDialog;
	protected CommonLog log;
	protected Resources mResources;
	protected AppContext app;
	protected AbsHttpHelp mAbsHttpHelp;
	protected PopWindowsShareHelp mShareHelp;
    protected AdapterManager mAdapterManager;
    private DisplayMetrics dm;
    private Activity mAct;
	/**
	 * 0 until setTabBackground is called; initPagerTab reads it, so set it before styling the
	 * tabs.
	 */
	protected int tabBackground=0;
	public BaseFragment() {
		
	}


	public static BaseFragment getInstant() {
		return null;
	}	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept as an Activity for finish, runOnUiThread and the dialog cancel handler; mContext is
		// the same object.
		mAct= activity;
		mContext = activity;
		mInflater = LayoutInflater.from(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		log = LogFactory.createLog();

		mResources = getResources();
		dm = mResources.getDisplayMetrics();
		// Depends on mAct from onAttach; the application object must be an AppContext or this cast
		// throws.
		app=(AppContext)mAct.getApplicationContext();
		mAbsHttpHelp=AbsHttpHelp.getInstance(app);
        mAdapterManager=AdapterManager.mAdapterManager;
		super.onCreate(savedInstanceState);
		// Passes the current field back in so a dialog already assigned gets the cancel listener;
		// with null nothing is attached.
		setmDialog(mDialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		// Closes a showing dialog before the fragment goes away so it is not left on screen.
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
		// Reports a page start to the analytics library, named after the activity's cache
		// directory.
		MobclickAgent.onPageStart(mAct.getCacheDir().getName());
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	public SmallLoadingDialog getmDialog() {
		return mDialog;
	}

	public void dismissDialog(){
		if(mDialog!=null && mDialog.isShowing()){
			mDialog.dismiss();
		}
	}	
	
	// Cancelling the loading dialog closes the hosting activity
	public void setmDialog(SmallLoadingDialog mDialog) {
		this.mDialog = mDialog;
		if (mDialog != null)
			mDialog.getMyDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// Skips the work if the activity is already finishing, so finish is not
					// requested twice.
					if (!mAct.isFinishing()) {
						dismissDialog();
						mAct.finish();
					}
				}
			});
	}


	/**
	 * Nothing in this class calls these four hooks; each subclass decides when to run them.
	 */
	public abstract void initTopBar();
	
	public abstract void findBiyid();
	
	public abstract void setData();
	
	public abstract void setListener();

	protected void printlnOut(String msg) {
		if (log != null)
			log.i(msg);
	}

	public void goActivtiy(Class<?> cls) {
		Intent mIntent = new Intent(mContext, cls);
		startActivity(mIntent);
	}

	public void goActivtiy(Class<?> cls, int requestCode) {
		Intent mIntent = new Intent(mContext, cls);
		startActivityForResult(mIntent, requestCode);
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

    protected void initPagerTab(PagerSlidingTabStrip tabs, ViewPager viewPager){
        tabs.setViewPager(viewPager);
        tabs.setShouldExpand(true);
        tabs.setDividerColor(Color.TRANSPARENT);
        // Converts dp and sp to pixels with the metrics cached in onCreate, e.g. 2 dp at density 3
        // gives 6 px, so call this only after onCreate.
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
        tabs.setIndicatorColor(Color.parseColor("#FF8A43"));
        tabs.setSelectedTextColor(Color.parseColor("#FF8A43"));
		tabs.setTabBackground(tabBackground);
        tabs.setBackgroundResource(R.color.white);
    }


	public void setTabBackground(int tabBackground) {
		this.tabBackground = tabBackground;
	}

	public void runOnUiThread(Runnable mAction) {
		mAct.runOnUiThread(mAction);
	}

	public void finish(){
		mAct.finish();
	}

	public void requestCoinAPI(Handler mHandler, CoinAction mAction, int foreignId){
		// The id becomes a string, so 0 turns into "0", which the string overload leaves out of
		// the request.
		requestCoinAPI(mHandler, mAction, foreignId+"");
	}

	public void requestCoinAPI(Handler mHandler, CoinAction mAction, String foreignId){		
		// When logged out nothing is sent and mHandler is never called.
		if (app.isLogin) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memberId", app.info
					.getMember().getId() + ""));
			params.add(new BasicNameValuePair("code", mAction.getType() + ""));
			// foreignId is sent only when it is neither empty nor "0".
			if (!StringUtils.mUtils.isEmptys(foreignId)&&!"0".equals(foreignId)) {
				params.add(new BasicNameValuePair("foreignId", foreignId));
			}
			// The response goes to mHandler, so the caller reads the result from its handler.
			mAbsHttpHelp.requestBaseAction(mHandler, params, 0);
		}
	}

	public void requestSaveActionAPI(Handler mHandler, int type, String objName, int objId){	
		if (app.isLogin) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("objId", objId + ""));
			params.add(new BasicNameValuePair("type", type + ""));
			// Uses the text for this type when there is one, else "浏览了"; the same text fills both
			// descr and actionDesc.
			params.add(new BasicNameValuePair("descr", Constants.MEMBER_ACTIONS.get(type,"浏览了")));
			params.add(new BasicNameValuePair("actionDesc", Constants.MEMBER_ACTIONS.get(type,"浏览了")));
			params.add(new BasicNameValuePair("objName", objName));
			params.add(new BasicNameValuePair("memberId", app.info
					.getMember().getId() + ""));
			params.add(new BasicNameValuePair("longitude", app.lontitude + ""));
			params.add(new BasicNameValuePair("latitude", app.latitude + ""));
			params.add(new BasicNameValuePair("clientType","0"));
			// Passes no handler, so the caller gets no result back from this log request.
			mAbsHttpHelp.requestSaveMemlogAction(null, params, 0);
		}
	}

	public BundleBean setBundleBean(){
		BundleBean mBundle=new BundleBean();
		return mBundle;
	}

	public BundleBean getBundleBean(Intent mIntent){
		// Reads the same "bean" extra that goActivtiy and goResultActivtiy write; the cast needs
		// the extra to be a BundleBean.
		BundleBean mBundle=(BundleBean) mIntent.getSerializableExtra("bean");
		return mBundle;
	}

	public void goActivtiy(Class<?> cls, BundleBean mBundle) {
		Intent mIntent = new Intent(mContext, cls);
		mIntent.putExtra("bean",mBundle);
		startActivity(mIntent);
	}

	public void goResultActivtiy(Class<?> cls, BundleBean mBundle) {
		Intent mIntent = new Intent(mContext, cls);
		mIntent.putExtra("bean",mBundle);
		// Always uses request code 888, so the caller's onActivityResult should check for that
		// code.
		startActivityForResult(mIntent, 888);
	}

	public void returnResultActivtiy(BundleBean mBundle,int resultCode) {
		Intent mIntent = new Intent();
		mIntent.putExtra("bean",mBundle);
		// Only sets the result; the caller still has to finish the activity for it to be
		// delivered.
		getActivity().setResult(resultCode, mIntent);
	}

	// Hides the old child fragment, shows the new one and refreshes it shortly after
	protected Fragment ChangeFragment(final Fragment mCurrentFragment, Fragment oldFragment){
		// Works through the child fragment manager, so R.id.container must exist in this
		// fragment's own layout.
		FragmentTransaction trx=getChildFragmentManager().beginTransaction();
		if(oldFragment!=null){
			trx.hide(oldFragment);
		}
		if(mCurrentFragment!=null){
			// Adds the fragment only the first time; later switches just hide and show it, keeping
			// its state.
			if(!mCurrentFragment.isAdded()){
				trx.add(R.id.container,mCurrentFragment);
			}
			try {
				// Allows committing after state is saved; any exception is printed and the switch
				// continues to the refresh.
				trx.show(mCurrentFragment).commitAllowingStateLoss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The commit runs later, so the refresh waits 100 ms for the new fragment to be shown.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if(mCurrentFragment instanceof FirstRefreshDate)
						((FirstRefreshDate)mCurrentFragment).ReFreshDate();
				}
			}, 100);
		}
		// Callers keep this result and pass it back as oldFragment on the next switch so it gets
		// hidden.
		return mCurrentFragment;
	}

	/**
	 * Empty defaults for the refresh hooks; a subclass that does not override one simply ignores
	 * that call.
	 */
	@Override
	public void ReFreshDate() {}

	@Override
	public void ReFreshDate(int index) {}

	@Override
	public void ReFreshDate(String keyword) {}

	@Override
	public void ReFreshDate(BaseBean mBean) {}
}
