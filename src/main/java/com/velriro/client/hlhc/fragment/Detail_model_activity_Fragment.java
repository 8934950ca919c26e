/*
 * Shows a paged, pull-to-refresh list of activities for one shop, whose id comes from the bean
 * passed to newInstance. The view is inflated once and reused, and the list is set up before its
 * listeners are attached. Refresh asks for page 0 with code 201, and load-more asks for PAGENO + 1
 * with code 202. The Handler uses the same codes to replace or append rows and to move PAGENO. The
 * first ReFreshDate call starts the initial load, and tapping a row opens the event detail screen
 * with that row's bean.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_Btn_three;
import com.velriro.client.hlhc.base.AbsCommonAdapter;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SingleLayoutListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Detail_model_activity_Fragment extends BaseFragment implements SingleLayoutListView.OnRefreshListener, SingleLayoutListView.OnLoadMoreListener {

	private int type = -1;

	private SingleLayoutListView mListView;
	private AbsCommonAdapter<ActivityBean> mAdapter;

	private int cateId = 0;
	private int status = -1;

	private boolean isFirst;

	/**
	 * One list is shared by the refresh and load-more requests, and the Handler hands it to the
	 * adapter.
	 */
	private List<ActivityBean> mList;

	private Commonbean mCommonbean;

	private final static String TYPE = "type";
	private final static String TYPE_BEAN = "bean";

	/**
	 * The bean is stored only when it is non-null; onCreate casts it to Commonbean, and
	 * getListParams reads its id.
	 */
	public static Detail_model_activity_Fragment newInstance(int type, BaseBean mBaseBean) {
		Detail_model_activity_Fragment mFragment = new Detail_model_activity_Fragment();
		Bundle bundle = new Bundle();
		bundle.putInt(TYPE, type);
		if (mBaseBean != null)
			bundle.putSerializable(TYPE_BEAN, mBaseBean);
		mFragment.setArguments(bundle);
		return mFragment;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getArguments().getInt(TYPE);
		mCommonbean = (Commonbean) getArguments().getSerializable(TYPE_BEAN);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The setup runs only on the first call. findBiyid has to come before setListener because
		// it creates mListView.
		if (view == null) {
			view = inflater.inflate(R.layout.common_pull_listview, container,
					false);
			initTopBar();
			findBiyid();
			setListener();
			setData();
		}
		// 复用已创建的视图，先从旧父容器中移除
		ViewGroup mViewGroup = (ViewGroup) view.getParent();
		if (mViewGroup != null) {
			mViewGroup.removeView(view);
		}
		return view;
	}

	@Override
	public void initTopBar() {
		
	}
	
	@Override
	public void findBiyid() { 
		mList = new ArrayList<ActivityBean>();
		initListView();
	}

	private void initListView() {
		mListView = (SingleLayoutListView) view.findViewById(R.id.mListView);
		mAdapter = mAdapterManager.getTCEventAdapter(mContext, mResources);
		mListView.setAdapter(mAdapter);
		mListView.setCanLoadMore(true);
		mListView.setCanRefresh(true);
		// Auto load-more follows the application-wide flag, while refresh and load-more are always
		// enabled, with this fragment handling both.
		mListView.setAutoLoadMore(app.isLoadMore);
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadListener(this); 
	}   

	@Override
	public void setListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long arg3) {
				// Position 0 is the list's pull header, so row n of the adapter is at position
				// n+1.
				ActivityBean mBean = (ActivityBean) mAdapter
						.getItem(position - 1);
				BundleBean mBundleBean = setBundleBean();
				mBundleBean.setmBean(mBean);
				mBundleBean.setTitle(mBean.getTitle());
				mBundleBean.setType(FragmentManagerActivity_Btn_three.TYPE_TCEVENT_DETAIL);
				goActivtiy(FragmentManagerActivity_Btn_three.class, mBundleBean);
			}
		});
	}

	@Override
	public void setData() {
	}

	@Override
	public void onLoadMore() {
		// Asks for the page after the last one loaded. For example, after a refresh, PAGENO is 0,
		// so page 1 is requested, and a successful 202 reply sets PAGENO to 1.
		status = 1;
		mAbsHttpHelp.requestGPZDetailEventList(mHandler, mList,
				getListParams(PAGENO + 1), ActivityBean.class, 202);
	}

	@Override
	public void onRefresh() {
		status = 1;
		mAbsHttpHelp.requestGPZDetailEventList(mHandler, mList,
				getListParams(0), ActivityBean.class, 201);
	}

	/**
	 * Codes 10, 12, 13 and 14 become string resource toasts. An empty refresh (arg1 201) also
	 * clears the adapter. 201 replaces the rows and resets PAGENO, and 202 appends them and
	 * advances PAGENO.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			String strInfo = null;
			switch (msg.what) {
			case 10:
				strInfo = mResources.getString(R.string.request_net_fail);
				break;
			case 12:
				strInfo = mResources.getString(R.string.request_fail);
				break;
			case 13:
				if (msg.arg1 == 201)
					mAdapter.clearData(true);
				strInfo = mResources.getString(R.string.request_null);
				break;
			case 14:
				strInfo = mResources.getString(R.string.request_json_fail);
				break;
			case 201:
				if (mAdapter != null)
					mAdapter.addData(mList, false);
				PAGENO = 0;

				break;
			case 202:
				if (mAdapter != null)
					mAdapter.addData(mList, true);
				PAGENO++;
				break;
			}
			// Both indicators are stopped before the toast whatever the code, so neither spinner
			// stays on after an error.
			if (mListView != null) {
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
			}
			if (strInfo != null)
				ToasUtils.Utils.showTxt(mContext, strInfo);
			return false;
		}
	});

	/**
	 * Each request sends the shop id, page number, a page size of 10 and a fixed status of 1.
	 */
	private List<NameValuePair> getListParams(int requestPage) {
		List<NameValuePair> mparams = new ArrayList<NameValuePair>();
		mparams.add(new BasicNameValuePair("shopId", mCommonbean.getId()+""));
		mparams.add(new BasicNameValuePair("pageNo", requestPage + ""));
		mparams.add(new BasicNameValuePair("pageSize", "10"));
		mparams.add(new BasicNameValuePair("status", "1"));
		return mparams;
	}

	@Override
	public void ReFreshDate() {
		super.ReFreshDate();
			// 仅在首次显示时自动刷新
			if (!isFirst) {
				isFirst = true;
				// The load is deferred by 100 ms, and it needs mListView to have been created by
				// onCreateView.
				mHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						mListView.pull2RefreshManually();
					}
				}, 100);
		}
	}
}
