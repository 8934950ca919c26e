/*
 * Shows the paged list of topic activities through ZTActivityAdapter, with the same refresh,
 * load-more and message cycle as the topic detail list. ReFreshDate schedules a manual
 * pull-to-refresh once. onRefresh asks for page 0 with code 201 and onLoadMore asks for page
 * PAGENO + 1 with code 202, and mHandler applies the results to the adapter and PAGENO. Tapping a
 * row starts ActionBarTwo_FragmentActivity with a BundleBean that describes that topic.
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
import com.velriro.client.hlhc.adapter.ZTActivityAdapter;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SingleLayoutListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 专题活动Fragments
 */

public class ProjectActivitysFragment extends BaseFragment implements SingleLayoutListView.OnRefreshListener,
		SingleLayoutListView.OnLoadMoreListener {

	private static final String TYPE = "type";

	public static final int ACTIVITY_STATUS_GF = 2;

	private SingleLayoutListView mListView;
	private ZTActivityAdapter mAdapter;

	private List<ActivityBean> mList;

	private int type = -1;

	private boolean isFirst;

	/**
	 * Codes 14 and 10 show only an error toast, and 13 means nothing more came back. Code 201
	 * replaces the rows and sets PAGENO to 0, while 202 appends and adds one to PAGENO. For
	 * example, a refresh followed by two successful load-mores leaves PAGENO at 2, so the next
	 * request asks for page 3.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			String str = null;
			switch (msg.what) {
			case 14: // 解析异常
				str = "解析数据异常！";
				break;
			case 10: // 网络异常
				str = "可能网络有异常";
				break;
			case 13: // 没有更多数据
				if (msg.arg1 == 201) {
					mAdapter.clearData(true); // 如果是第一次刷新而且还返回是空的，那么清空下列表！
				}
				str = "已经到底了！";
				break;
			case 201: // 刷新
				if (mAdapter != null) {
					mAdapter.addData(mList, false);
				}
				PAGENO = 0;
				break;
			case 202: // 加载更多
				if (mAdapter != null) {
					mAdapter.addData(mList, true);
				}
				PAGENO++;
				break;
			}
			// Both the refresh and load-more indicators are ended after every message.
			if (mListView != null) {
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
			}
			if (str != null) {
				ToasUtils.Utils.showTxt(mContext, str);
			}
			return false;
		}
	});

	/**
	 * The type is stored in the arguments and read back in onCreate, so it is kept when the
	 * fragment is recreated.
	 */
	public static ProjectActivitysFragment newInstance(int type) {

		ProjectActivitysFragment f = new ProjectActivitysFragment();
		Bundle b = new Bundle();
		b.putInt(TYPE, type);
		f.setArguments(b);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getArguments().getInt(TYPE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Setup runs once per fragment instance; later calls reuse the cached view after detaching
		// it from its old parent.
		if (view == null) {
			view = inflater.inflate(R.layout.common_pull_listview, container, false);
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
		mList = new ArrayList<ActivityBean>();
		initListView();
	}

	private void initListView() {
		mListView = (SingleLayoutListView) view.findViewById(R.id.mListView);

		// The 10 dp side padding and a transparent 8 dp divider leave gaps between rows instead of
		// lines.
		final int padding = DisplayUtil.dip2px(mContext, 10);
		mListView.setPadding(padding, 0, padding, 0);
		mListView.setDivider(mResources.getDrawable(android.R.color.transparent));
		mListView.setDividerHeight(DisplayUtil.dip2px(mContext, 8));
		mAdapter = new ZTActivityAdapter(mContext);

		mListView.setAdapter(mAdapter);
		mListView.setCanLoadMore(true);
		mListView.setCanRefresh(true);
		// Unlike the detail list, load-more here never starts on its own.
		mListView.setAutoLoadMore(false);
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadListener(this);

	}

	@Override
	public void setListener() {
		// 条目点击事件
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				Intent mIntent = new Intent(mContext, ActionBarTwo_FragmentActivity.class);
				BundleBean mBundle = new BundleBean();
				mBundle.setType(ActionBarTwo_FragmentActivity.TYPE_ACTIVITY_ZT_LIST);
				// Position minus one gives the adapter index, so position 1 opens the first topic.
				ActivityBean mBean = (ActivityBean) mAdapter.getItem(pos - 1);
				mBundle.setmBean(mBean);
				if (StringUtils.mUtils.isEmptys(mBean.getTitle())) {
					mBundle.setTitle("专题活动");
				} else {
					mBundle.setTitle(mBean.getTitle());
				}
				// The bundle travels under the key "bean", with the topic title, or a default one,
				// as the screen title.
				mIntent.putExtra("bean", mBundle);

				startActivity(mIntent);
			}
		});
	}

	@Override
	public void setData() {

	}

	@Override
	public void onLoadMore() {
		mAbsHttpHelp.requestProjectActivityList(mHandler, mList, getListParams(PAGENO + 1), ActivityBean.class,
				202);
	}

	@Override
	public void onRefresh() {
		mAbsHttpHelp.requestProjectActivityList(mHandler, mList, getListParams(0), ActivityBean.class,
				201);
	}

	/**
	 * Only the page number and a page size of ten are sent; no other filter is added.
	 */
	private List<NameValuePair> getListParams(int p) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("pageNo", String.valueOf(p)));
		params.add(new BasicNameValuePair("pageSize", "10"));
		return params;
	}

	@Override
	public void ReFreshDate() {
		super.ReFreshDate();
		if (!isFirst) {
			isFirst = true;

			// Runs on mHandler's thread after 100 ms; isFirst limits this to the first call.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					 mListView.pull2RefreshManually();
				}
			}, 100);
		}
	}
}
