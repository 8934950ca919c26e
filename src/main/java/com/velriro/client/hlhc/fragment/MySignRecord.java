/*
 * Shows the member's sign-in records in a pull-to-refresh list, 20 per page. onRefresh asks for
 * page 0 and onLoadMore asks for the page after PAGENO, tagging their requests 201 and 202.
 * mHandler fills the adapter from the shared mLists, moves PAGENO and ends the list's loading
 * state. The first ReFreshDate call triggers a manual pull refresh.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.adapter.MySignRecordListAdapter;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.bean.SignBean;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SingleLayoutListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 我的签到记录
 */
public class MySignRecord extends BaseFragment implements
		SingleLayoutListView.OnRefreshListener,
		SingleLayoutListView.OnLoadMoreListener {
	public static final int PAGESIZE = 20;
	/**
	 * Last page loaded. A successful refresh resets it to 0, and each successful load-more raises
	 * it by one.
	 */
	public int PAGENO = 0;
	/**
	 * Handed to the request helper and, on success, to the adapter, so both requests and the
	 * handler share this one list.
	 */
	private List<SignBean> mLists = new ArrayList<SignBean>();

	private SingleLayoutListView mListView;
	private MySignRecordListAdapter mAdapter;

	/**
	 * Set by the first ReFreshDate so that later calls do not refresh again.
	 */
	private boolean isFirst;

	/**
	 * 实例化
	 * 
	 * @param mBean
	 * @return
	 */
	public static MySignRecord newInstance(BaseBean mBean) {
		MySignRecord fragment = new MySignRecord();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is built once and reused, so setup runs only on the first call.
		if (view == null) {
			view = inflater.inflate(R.layout.common_pull_listview, container,
					false);
			initTopBar();
			findBiyid();
			setListener();
			setData();
		}
		ViewGroup parent = (ViewGroup) view.getParent();
		// A reused view may still be attached to its old container, and Android refuses to add a
		// view that already has a parent, so it is detached first.
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	@Override
	public void initTopBar() {
	}

	@Override
	public void findBiyid() {
		initListView();
	}

	private void initListView() {
		mListView = (SingleLayoutListView) view.findViewById(R.id.mListView);
		mAdapter = new MySignRecordListAdapter(mContext);
		mListView.setAdapter(mAdapter);
		mListView.setCanLoadMore(true);
		mListView.setCanRefresh(true);
		mListView.setAutoLoadMore(app.isLoadMore);
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadListener(this);
	}

	@Override
	public void setListener() {
	}

	@Override
	public void setData() {
	}

	@Override
	public void ReFreshDate() {
		// Only the first call triggers a refresh, posted with a 100 ms delay.
		if (!isFirst) {
			isFirst = true;
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mListView.pull2RefreshManually();
				}
			}, 100);
		}
	}

	@Override
	public void onLoadMore() {
		// Example: after a refresh PAGENO is 0, so this asks for page 1. Success makes PAGENO 1
		// and the next call asks for page 2. A failure leaves PAGENO unchanged, so the same page
		// is requested again.
		mAbsHttpHelp.requestMySignList(mHandler, mLists, getParams(PAGENO + 1),
				SignBean.class, 202);
	}

	@Override
	public void onRefresh() {
		mAbsHttpHelp.requestMySignList(mHandler, mLists, getParams(0),
				SignBean.class, 201);
	}

	private List<NameValuePair> getParams(int index) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("memberId", app.info.getMember()
				.getId()
				+ ""));
		params.add(new BasicNameValuePair("pageNo", index + ""));
		params.add(new BasicNameValuePair("pageSize", PAGESIZE + ""));
		return params;
	}

	private Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			String mString = null;
			switch (msg.what) {
			case 10:
				mString = mResources.getString(R.string.request_net_fail);
				break;
			case 14:
				mString = mResources.getString(R.string.request_json_fail);
				break;
			case 12:
				// A failed refresh, tagged 201 in arg1, empties the list; a failed load-more keeps
				// the rows already shown.
				if (msg.arg1 == 201) {
					mAdapter.clearData(true);
				}
				mString = mResources.getString(R.string.request_fail);
				break;
			case 13:
				mString = mResources.getString(R.string.request_null);
				break;
			// 刷新
			case 201:
				if (mAdapter != null) {
					// Refresh passes false and load-more passes true as the second argument.
					mAdapter.addData(mLists, false);
				}
				PAGENO = 0;
				break;
			// 加载更多
			case 202:
				mAdapter.addData(mLists, true);
				PAGENO++;
				break;
			}
			// Both completions run for every message, so the indicator of whichever request is
			// pending stops.
			if (mListView != null) {
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
			}
			if (mString != null) {
				ToasUtils.Utils.showTxt(mContext, mString);
			}
			return false;
		}
	});
}
