/*
 * Base fragment for a paged, pull-to-refresh list. onCreateView builds the view once and binds the
 * SingleLayoutListView to the adapter from getAdapter over the shared mLists. It registers this
 * fragment as the refresh listener and, if isLoad is true, as the load-more listener. A refresh
 * calls requestData with page 0 and task id 201; a load-more calls it with PAGENO+1 and 202,
 * always passing mHandler. Messages to mHandler pick a toast, replace or append the adapter data,
 * and move PAGENO. The class also holds navigation helpers that pass a BundleBean under "bean",
 * tab-strip styling, and two requests sent only when logged in.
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
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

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
import com.velriro.client.hlhc.utils.AdapterManager;
import com.velriro.client.hlhc.utils.BottomView;
import com.velriro.client.hlhc.utils.CommonLog;
import com.velriro.client.hlhc.utils.LogFactory;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.PagerSlidingTabIcoStrip;
import com.velriro.client.hlhc.widget.PagerSlidingTabStrip;
import com.velriro.client.hlhc.widget.SingleLayoutListView;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * getAdapter 子类必须重写 返回Adapter initListView中使用
 * requestData 获取数据 ReFreshDate 刷新数据
 */
public abstract class BaseListFragment <T extends BaseBean> extends Fragment implements SingleLayoutListView.OnRefreshListener,SingleLayoutListView.OnLoadMoreListener, FirstRefreshDate,MenuRightBtnOnClick {

	/**分页每页的个数*/
	public static final int PAGESIZE = 20;
	/**当前页数 此方法必须有第一次刷新才正确*/
	public int PAGENO = 0;
	
	public Context mContext ;
	protected SingleLayoutListView mListView;
	protected View view;
	public AppContext app;
	protected CommonLog log;
	protected AbsHttpHelp mAbsHttpHelp ;
	protected LayoutInflater mInflater;
	protected AdapterManager mAdapterManager ;
	protected Resources mResources ;
	protected SmallLoadingDialog mDialog;
	protected int tabBackground = 0 ;
	protected PopWindowsShareHelp mShareHelp ;
	/**
	 * One list instance is handed to getAdapter, requestData and addData, so every stage reads and
	 * fills the same data.
	 */
	protected List<T> mLists = new ArrayList<T>();
	protected Handler mHandler  = new Handler(new Handler.Callback() {
		
		private String str ;
		@Override
		public boolean handleMessage(Message msg) {
			       // str is a field of the callback and outlives each message, so it is reset
			       // first; otherwise an earlier toast text would show again.
			       str = null;
			       // Codes 10, 12 and 14 only choose a toast. 201 replaces the list and 202
			       // appends to it. For example, after a refresh PAGENO is 0, load-more asks for
			       // page 1, and its 202 message sets PAGENO to 1, so the next load-more asks for
			       // 2.
			       switch (msg.what) {
				case 10:
					str = "可能网络有异常";
					break;
				case 12:
					str = "可能数据有异常";
					break;
				case 13:
					// 刷新时已无数据则清空列表
					if(msg.arg1 == 201){
						clearData(true);
					}
					str = "已经到底了！";
					break;
				case 14:
					str = "解析数据异常！";
					break;
				case 201:
					// mAdapter is null until initListView has run; the page counter below is
					// updated even then.
					if(mAdapter != null){
						addData(mLists, false);
					}
					PAGENO = 0;
					break;
				case 202:
					if(mAdapter != null){
						addData(mLists, true);
					}
					PAGENO += 1 ;
					break;
				default:
					break;
				}
			       // Both indicators are stopped for every message, so the call works whether a
			       // refresh or a load-more finished. mListView is null before onCreateView.
			       if(mListView != null){
			    	   mListView.onRefreshComplete();
							mListView.onLoadMoreComplete();
					}
			       if(str != null){
					ToasUtils.Utils.showTxt(mContext, str);
			       }
					dismissDialog();
			// Returning false lets Handler.handleMessage run too, which does nothing on this plain
			// Handler.
			return false;
		}
	});

	/**
	 * Set in onCreate and used by initPagerTab to turn dp and sp into pixels.
	 */
	private DisplayMetrics dm;


	public abstract View addHeadView();
	
	public abstract void findBiyid();
	
	public abstract void setListener();
	
	public abstract void setData();
	
	/**
	 * Called once, from initListView, with mLists.
	 */
	public abstract ListAdapter getAdapter(List<T> alists);

	public abstract void clearData(boolean isRefresh);
	
	/**
	 * Receives the page to fetch and the task id, 201 for a refresh or 202 for a load-more, which
	 * mHandler uses as message codes.
	 */
	public abstract void requestData(Handler mHandler,int PAGENO,int TASK_ID,List<T> alists);
	
	/**
	 * isAppend is false for a refresh result and true for a load-more result.
	 */
	public abstract void addData(List<T> alists,boolean isAppend);
	
	/**
	 * The returned layout must contain R.id.mListView, because initListView looks it up and uses
	 * it without a null check.
	 */
	public abstract View setContext(LayoutInflater inflater, ViewGroup container);

	public abstract boolean isLoad();

	/**
	 * Package-private and null until initListView assigns it.
	 */
	ListAdapter mAdapter;

	private Activity mAct ;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// These fields are needed in onCreate (mResources, mAct) and in later helpers, so they are
		// set here, before onCreate runs.
		mAct = activity ;
		mContext = activity;
		mInflater = LayoutInflater.from(activity);
		mResources = this.getResources();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This relies on onAttach having already set mResources and mAct.
		log = LogFactory.createLog();
		dm = mResources.getDisplayMetrics();
		app = (AppContext) mAct.getApplicationContext();
		mAbsHttpHelp = AbsHttpHelp.getInstance(app);
		mAdapterManager = AdapterManager.mAdapterManager ;
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is built once and reused when the fragment's view is recreated, so setup does
		// not run twice. The reused view must be removed from its old parent, because Android will
		// not add a view that still has one.
		if(view == null){
			view = setContext(inflater, container);
			// The list is set up before findBiyid, setListener and setData, so those can use
			// mListView and mAdapter.
			initListView();
			findBiyid();
			setListener();
			setData();
			
		}
		ViewGroup parent = (ViewGroup) view.getParent(); 
		if (parent != null) { 
			parent.removeView(view); 
		} 
		
		return view;
	}
	
	public  void initListView(){
		mListView = (SingleLayoutListView) view.findViewById(R.id.mListView);
		View headView = addHeadView();
		// The header and footer are added before setAdapter; passing false makes them
		// non-selectable rows.
		if(headView != null) mListView.addHeaderView(headView, null, false);//默认不可点
		View footView = addFootView();
		if(footView != null) mListView.addFooterView(footView, null, false);//默认不可点
		mAdapter = getAdapter(mLists);
		mListView.setAdapter(mAdapter);
		mListView.setCanRefresh(true);
		mListView.setOnRefreshListener(this);
		if(isLoad()){
			mListView.setOnLoadListener(this);
			mListView.setCanLoadMore(true);
			// Auto load-more follows the app-wide app.isLoadMore flag; when isLoad is false,
			// load-more is off entirely.
			mListView.setAutoLoadMore(app.isLoadMore);
		}else{
			mListView.setCanLoadMore(false);
			mListView.setAutoLoadMore(false);
		}
		
	}
	/**
	 * The default null adds no footer.
	 */
	protected View addFootView() {return null;}
	
	@Override
	public void onDestroy() {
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
	
	public SmallLoadingDialog getmDialog() {
		return mDialog;
	}
	
	public void dismissDialog() {
		if(mDialog != null && mDialog.isShowing()){
			mDialog.dismiss();
		}
	}
	/**
	 * Cancelling the dialog, for example with Back, finishes the whole host activity, not just
	 * this fragment.
	 */
	public void setmDialog(SmallLoadingDialog mDialog) {
		this.mDialog = mDialog;
		if(this.mDialog != null){
			this.mDialog.getMyDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					mAct.finish();
				}
			});
		}
	}


	@Override
	public void onLoadMore() {
		// PAGENO is not advanced here; it moves only when a 202 message reaches mHandler.
		requestData(mHandler,(PAGENO+1),202,mLists);
	}
	@Override
	public void onRefresh() {
		requestData(mHandler,0,201,mLists);
	}

	/**
	 * Makes ReFreshDate trigger the manual pull only once per fragment instance. It needs
	 * mListView, so it must come after onCreateView.
	 */
	private  boolean isFirst = false;
	/**自动下拉刷新数据*/
	@Override
	public void ReFreshDate() {
		if(!isFirst){
			isFirst = true ;
			mListView.pull2RefreshManually();
		}
	}
	
	@Override
	public void ReFreshDate(String id) {
		
	}

	@Override
	public void ReFreshDate(int city_id) {
		
	}

	@Override
	public void ReFreshDate(BaseBean mBean) {

	}

	@Override
	public Object OnClick() {
		return null;
	}

	@Override
	public Object OnClick(String name_id) {
		return null;
	}

	@Override
	public Object OnClick(int city_id) {
		return null;
	}

	protected void printlnOut(String msg){
		// log is set in onCreate, so messages before that are dropped.
		if(log != null){
			log.i(msg);
		}
	}
	
	public void goActivtiy(Class<?> cls) {
		Intent mIntent = new Intent(mContext, cls);
		startActivity(mIntent);
	}
	
	/**
	 * The int is passed to startActivityForResult as the request code.
	 */
	public void goActivtiy(Class<?> cls,int resultCode) {
		Intent mIntent = new Intent(mContext, cls);
		startActivityForResult(mIntent, resultCode); 
	}
	
	public void goActivtiy(Class<?> cls,Bundle mBundle) {
		Intent mIntent = new Intent(mContext, cls);
		mIntent.putExtras(mBundle);
		startActivity(mIntent);
	}
	
	public Bundle getBundle() {
		Bundle mBundle = new Bundle();
		
		return mBundle;
	}
	public void goActivtiy(Class<?> cls,BundleBean mBundle) {
		Intent mIntent = new Intent(mContext, cls);
		mIntent.putExtra("bean", mBundle);
		startActivity(mIntent);
	}
	/**
	 * The result comes back to onActivityResult with request code 888.
	 */
	public void goResultActivtiy(Class<?> cls,BundleBean mBundle) {
		Intent mIntent = new Intent(mContext, cls);
		mIntent.putExtra("bean", mBundle);
		startActivityForResult(mIntent, 888);
	}
	/**
	 * This only sets the host activity's result; the activity stays open until something finishes
	 * it.
	 */
	public void returnResultActivtiy(BundleBean mBundle,int resultCode) {
		Intent mIntent = new Intent();
		mIntent.putExtra("bean", mBundle);
		getActivity().setResult(resultCode,mIntent);
	}
	public BundleBean setBundleBean() {
		BundleBean mBundle = new BundleBean();
		return mBundle;
	}
	
	
	/**
	 * The cast returns null when the intent has no "bean" extra.
	 */
	public BundleBean getBundleBean(Intent mIntent) {
		BundleBean mBundle = (BundleBean) mIntent.getSerializableExtra("bean");
		return mBundle;
	}
	/**
	 * On a density of 2 with font scale 1, the underline is 2 px, the indicator 4 px and the text
	 * 28 px, each cut to int. tabBackground must be set through setTabBackground before this call;
	 * the default is 0.
	 */
	protected  void initPagerTab(PagerSlidingTabStrip mPagerSlidingTabStrip,ViewPager mViewPager){
		mPagerSlidingTabStrip.setViewPager(mViewPager);
			mPagerSlidingTabStrip.setShouldExpand(true);
			mPagerSlidingTabStrip.setDividerColor(Color.TRANSPARENT);
			// 设置Tab底部线的高度
			mPagerSlidingTabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
			// 设置Tab Indicator的高度
			mPagerSlidingTabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
			// 设置Tab标题文字的大小
			mPagerSlidingTabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
			mPagerSlidingTabStrip.setIndicatorColor(Color.parseColor("#FF8A43"));
			mPagerSlidingTabStrip.setSelectedTextColor(Color.parseColor("#FF8A43"));
			mPagerSlidingTabStrip.setTabBackground(tabBackground);
			mPagerSlidingTabStrip.setBackgroundResource(R.color.white);
	}
	/**
	 * Same styling for the icon variant of the strip.
	 */
	protected  void initPagerTab(PagerSlidingTabIcoStrip mPagerSlidingTabStrip,ViewPager mViewPager){
		mPagerSlidingTabStrip.setViewPager(mViewPager);
			mPagerSlidingTabStrip.setShouldExpand(true);
			mPagerSlidingTabStrip.setDividerColor(Color.TRANSPARENT);
			// 设置Tab底部线的高度
			mPagerSlidingTabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
			// 设置Tab Indicator的高度
			mPagerSlidingTabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
			// 设置Tab标题文字的大小
			mPagerSlidingTabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
			mPagerSlidingTabStrip.setIndicatorColor(Color.parseColor("#FF8A43"));
			mPagerSlidingTabStrip.setSelectedTextColor(Color.parseColor("#FF8A43"));
			mPagerSlidingTabStrip.setTabBackground(tabBackground);
			mPagerSlidingTabStrip.setBackgroundResource(R.color.white);
	}
	public void setTabBackground(int tabBackground) {
		this.tabBackground = tabBackground;
	}
	
	
	/**
	 * This delegates to the host activity, so it works only while the fragment is attached.
	 */
	public void runOnUiThread(Runnable mAction) {
		mAct.runOnUiThread(mAction);
	}
	
	public void finish(){
		mAct.finish();
	}
	
	public void requestCoinAPI(Handler mHandler, CoinAction mAction,int foreignId) {
		// Converting the int means an id of 0 becomes "0", which the String overload leaves out.
		requestCoinAPI(mHandler, mAction, foreignId+"");
	}
	public void requestCoinAPI(Handler mHandler, CoinAction mAction,String foreignId) {
		// Nothing is sent when app.isLogin is false. foreignId is added only when it is non-empty
		// and not "0".
		if(app.isLogin){
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("memberId", app.info.getMember().getId()+""));
				params.add(new BasicNameValuePair("code", mAction.getType()+""));
				if(!StringUtils.mUtils.isEmptys(foreignId) && !"0".equals(foreignId)){
					params.add(new BasicNameValuePair("foreignId", foreignId));
				}
				mAbsHttpHelp.requestBaseAction(mHandler, params, 0);
		}
	}
	public void requestSaveActionAPI(Handler mHandler, int type,String str,int id) {
		if(app.isLogin){
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("objId", id+""));
				params.add(new BasicNameValuePair("type", type+""));
				// descr and actionDesc both get the text stored for type, or "浏览了" when none is
				// stored.
				params.add(new BasicNameValuePair("descr", Constants.MEMBER_ACTIONS.get(type,"浏览了")));
				params.add(new BasicNameValuePair("actionDesc", Constants.MEMBER_ACTIONS.get(type,"浏览了")));
				params.add(new BasicNameValuePair("objName", str));
				params.add(new BasicNameValuePair("memberId", app.info.getMember().getId()+""));
				params.add(new BasicNameValuePair("longitude",  app.lontitude+""));
				params.add(new BasicNameValuePair("latitude", app.latitude+""));
				params.add(new BasicNameValuePair("clientType","0"));
				// The handler argument is null here.
				mAbsHttpHelp.requestSaveMemlogAction(null, params, 0);
		}
	}
	
	public BottomView initPopBottomView(Context mContext,int resid){
		BottomView mBottomView = new BottomView(mContext, R.style.BottomViewTheme_Defalut, resid);
		mBottomView.setAnimation(R.style.Popup_Animation_Bottom);
		// Touching outside the view cancels it.
		mBottomView.setCanceledOnTouchOutside(true);
		return mBottomView;
	}

	/**
	 * These overloads fill a new BundleBean with the type, and optionally a title and bean, then
	 * start cls with it under "bean".
	 */
	public void goActivityForBundleBean(Class<?> cls, int type) {
		BundleBean mBundle = setBundleBean();
		mBundle.setType(type);
		goActivtiy(cls, mBundle);
	}
	public void goActivityForBundleBean(Class<?> cls, int type, String title) {
		BundleBean mBundle = setBundleBean();
		mBundle.setType(type);
		mBundle.setTitle(title);
		goActivtiy(cls, mBundle);
	}
	public void goActivityForBundleBean(Class<?> cls, int type, String title,
			BaseBean bean) {
		BundleBean mBundle = setBundleBean();
		mBundle.setType(type);
		mBundle.setTitle(title);
		mBundle.setmBean(bean);
		goActivtiy(cls, mBundle);
	}
}
