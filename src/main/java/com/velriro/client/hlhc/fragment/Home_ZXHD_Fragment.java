/*
 * Shows a pull-to-refresh list of home events and opens an event's detail screen on tap. The
 * refresh and load-more callbacks from HandlerDateInent send a request through mAbsHttpHelp tagged
 * 201 or 202, handing over mHandler and the shared mList_hd. mHandler then feeds mList_hd into
 * mAdapter, keeps PAGENO in step, shows toasts and stops the pull indicators. mList_hd and
 * mAdapter exist only after onCreateView has run findBiyid.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.ActionBarTwo_FragmentActivity;
import com.velriro.client.hlhc.adapter.MyActivityListAdapter;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.external.pullview.AbPullToRefreshView;
import com.velriro.client.hlhc.interfaces.HandlerDateInent;
import com.velriro.client.hlhc.utils.EmptyHelp;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Home_ZXHD_Fragment extends BaseFragment implements HandlerDateInent {
	// 14解析出错 13到底了 12数据异常 10网络失败 201刷新 202加载更多
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message message) {
			String msg = null;
			int code = message.what;
			switch (code) {
			case 13:
				// Reaching the end on a refresh (arg1 201) means there are no events at all, so
				// the list is emptied and the empty-state message is shown. On load-more, only the
				// toast appears.
				if (message.arg1 == 201) {
					mAdapter.clearData(true);
					mEmptyHelp.showError("暂无活动，敬请期待！");
				}
				msg = "已经到底了！";
				break;
			// Refresh passes false and load-more passes true to addData. PAGENO is reset to 0
			// after a refresh and advanced after each load-more, and error codes leave it
			// unchanged, so a failed load-more asks for the same page again. For example, a
			// refresh sets 0, a load-more then requests page 1 and sets 1, and the next one asks
			// for page 2.
			case 201:
				if (mAdapter != null) {
					mAdapter.addData(mList_hd, false);
				}
				PAGENO = 0;
				break;
			case 202:
				if (mAdapter != null) {
					mAdapter.addData(mList_hd, true);
				}
				PAGENO++;
				break;

			case 10:
				msg = "可能网络有异常";
				mEmptyHelp.showError(msg);
				break;
			case 12:
				msg = "可能数据异常";
				break;
			case 14:
				msg = "解析数据异常！";
				break;
			}
			if (msg != null)
				ToasUtils.Utils.showTxt(mContext, msg);
			// mSwipeRefresh is only set by the request callbacks. Both the header and footer
			// indicators are stopped whatever the result, since the handler does not track which
			// one is active.
			if (mSwipeRefresh != null) {
				mSwipeRefresh.onHeaderRefreshFinish();
				mSwipeRefresh.onFooterLoadFinish();
			}
			return false;
		}
	});
	private AbsListView mListView;
	private List<ActivityBean> mList_hd;
	private EmptyHelp mEmptyHelp;
	private AbPullToRefreshView mSwipeRefresh;
	private MyActivityListAdapter mAdapter;
	private boolean isFirst;
	private int type = -1;

	public static Home_ZXHD_Fragment newInstance(int type) {
		Home_ZXHD_Fragment f = new Home_ZXHD_Fragment();
		Bundle b = new Bundle();
		b.putInt("type", type);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getArguments().getInt("type");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept and wired only once. On later calls it is reused and first
		// detached from its old parent, because a View that already has a parent cannot be added
		// to another.
		if (null == view) {
			view = inflater.inflate(R.layout.abs_listview, container, false);
			initTopBar();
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

	@Override
	public void initTopBar() {

	}

	@Override
	public void findBiyid() {
		mListView = (AbsListView) view.findViewById(R.id.mListView);
		mList_hd = new ArrayList<ActivityBean>();
		mEmptyHelp = new EmptyHelp(mListView, mContext);
		mAdapter = new MyActivityListAdapter(mContext, 1);
		mListView.setAdapter(mAdapter);

	}

	@Override
	public void setListener() {

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				Intent mIntent = new Intent(mContext,
						ActionBarTwo_FragmentActivity.class);
				BundleBean mBundle = new BundleBean();
				mBundle.setType(ActionBarTwo_FragmentActivity.TYPE_ACTIVITY_DETAIL);
				mBundle.setmBean((ActivityBean) mAdapter.getItem(pos));
				mIntent.putExtra("bean", mBundle);
				startActivity(mIntent);
			}
		});

	}

	@Override
	public void setData() {

	}

	/**
	 * Returns false on the first call and true on every call after, since the first call sets
	 * isFirst.
	 */
	@Override
	public boolean isReFreshing() {
		boolean refresh = isFirst;
		if (!isFirst) {
			isFirst = true;
		}
		return refresh;
	}

	@Override
	public void getRequestRefreshDate(AbPullToRefreshView mSwipeRefresh) {
		this.mSwipeRefresh = mSwipeRefresh;
		// Refresh always asks for page 0, while getRequestLoadDate asks for PAGENO + 1.
		mAbsHttpHelp.requestHomeEventList(mHandler, mList_hd,
				getHDListParams(0), ActivityBean.class, 201);
	}

	@Override
	public void getRequestLoadDate(AbPullToRefreshView mSwipeRefresh) {
		this.mSwipeRefresh = mSwipeRefresh;
		mAbsHttpHelp.requestHomeEventList(mHandler, mList_hd,
				getHDListParams(PAGENO + 1), ActivityBean.class,
				202);
	}

	/**
	 * Page size is fixed at 10; only pageNo varies.
	 */
	private List<NameValuePair> getHDListParams(int index) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("pageNo", index + ""));
		params.add(new BasicNameValuePair("pageSize", "10"));
		return params;
	}

}
