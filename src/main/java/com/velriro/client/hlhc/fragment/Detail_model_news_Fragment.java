/*
 * Shows a paged, pull-to-refresh list of one shop's news items and opens a tapped item's HTML
 * detail in StringWebActivity. Pull-down requests page 0 with what 201, and load-more requests
 * PAGENO + 1 with what 202; the static MyHandler moves the rows written into the shared mList into
 * the adapter and tracks PAGENO. Nothing loads until the first ReFreshDate call starts a manual
 * pull-to-refresh 100 ms later.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.StringWebActivity;
import com.velriro.client.hlhc.base.AbsCommonAdapter;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.bean.NewsBean;
import com.velriro.client.hlhc.utils.AbsViewHolder;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SingleLayoutListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Detail_model_news_Fragment extends BaseFragment implements
		SingleLayoutListView.OnRefreshListener, SingleLayoutListView.OnLoadMoreListener {

	private static final String TYPE_BEAN = "bean";
	private static final String TYPE = "type";
	private SingleLayoutListView mListView;
	private AbsCommonAdapter<NewsBean> mAdapter;
	private List<NewsBean> mList;

	private Commonbean mCommonbean;

	private MyHandler mHandler = null;

	private int type = -1;

	public static Detail_model_news_Fragment newInstance(int type,
			BaseBean mBean) {
		Detail_model_news_Fragment f = new Detail_model_news_Fragment();
		Bundle b = new Bundle();
		b.putInt(TYPE, type);
		if (mBean != null)
			b.putSerializable(TYPE_BEAN, mBean);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getArguments().getInt(TYPE);
		mCommonbean = (Commonbean) getArguments().getSerializable(
				TYPE_BEAN);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view == null) {

			view = inflater.inflate(R.layout.common_pull_listview,
					container, false);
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
		mList = new ArrayList<NewsBean>();
		initListView();
		// Created after initListView so it captures the real adapter and list view; built earlier
		// it would hold nulls and skip both addData and the completion calls.
		mHandler = new MyHandler(getActivity(),mAdapter,mListView,mList);
	}

	private void initListView() {
		mListView = (SingleLayoutListView) view.findViewById(R.id.mListView);
		mAdapter = new AbsCommonAdapter<NewsBean>(mContext,
				R.layout.lay_news_item) {
			@Override
			public void convert(AbsViewHolder helper, NewsBean item, int pos) {
				TextView tv_name = helper.getView(R.id.tv_name);
				TextView tv_desc = helper.getView(R.id.tv_desc);
				String name = item.getTitle();
				if (StringUtils.mUtils.isEmptys(name)) {
					name = "未知";
				}
				tv_name.setText(name);
				String desc = item.getContent();
				if (StringUtils.mUtils.isEmptys(desc)) {
					// Missing titles and contents fall back to fixed placeholder text rather than
					// an empty row.
					desc = "描述";
				}
				tv_desc.setText(desc);
			}
		};
		mListView.setAdapter(mAdapter);
		mListView.setCanLoadMore(true);
		mListView.setCanRefresh(true);
		// Automatic load-more follows the application-wide isLoadMore flag.
		mListView.setAutoLoadMore(app.isLoadMore);
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadListener(this);
	}

	@Override
	public void setListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				Intent mIntent = new Intent(mContext, StringWebActivity.class);
				BundleBean mBean = new BundleBean();
				// The click position is reduced by one before the adapter lookup, so adapter item
				// n is taken from list position n + 1.
				NewsBean mNewsBean = mAdapter.getItem(pos - 1);
				String str_content = mNewsBean.getContentDetail();
				String str_title = mNewsBean.getTitle();
				mBean.setHtmlString(str_content);
				mBean.setTitle(str_title);
				mBean.setmBean(mNewsBean);
				mIntent.putExtra(TYPE_BEAN, mBean);
				startActivity(mIntent);
			}
		});
	}

	@Override
	public void setData() {

	}

	private boolean isFirst;

	@Override
	public void onLoadMore() {

		// After a refresh PAGENO is 0, so this asks for pageNo 1; a 202 reply raises PAGENO to 1
		// and the next call asks for 2. A failed load leaves PAGENO unchanged, so the same page is
		// requested again.
		mAbsHttpHelp.requestGPZNews(mHandler,mList, getListParams(mHandler.PAGENO + 1), NewsBean.class,
				202);
	}

	@Override
	public void onRefresh() {
		// Always asks for page 0; a 201 reply resets PAGENO to 0 so load-more restarts from page
		// 1.
		mAbsHttpHelp
				.requestGPZNews(mHandler,mList, getListParams(0), NewsBean.class,
						201);
	}

	private List<NameValuePair> getListParams(int index) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("shopId", mCommonbean.getId() + ""));
		params.add(new BasicNameValuePair("pageNo", index + ""));
		params.add(new BasicNameValuePair("pageSize",
				MyHandler.PAGESIZE + ""));
		return params;
	}

	@Override
	public void ReFreshDate() {
		super.ReFreshDate();
		// Runs only on the first call, posting the manual pull-to-refresh 100 ms later on the
		// handler.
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

	/**
	 * Static, so it keeps no implicit reference to the fragment, and the activity is held only
	 * weakly; the adapter and list view are held strongly.
	 */
	static class MyHandler extends Handler {

		public static final int PAGESIZE = 10;
		private AbsCommonAdapter<NewsBean> mAdapter = null;
		private SingleLayoutListView mListView;
		WeakReference<FragmentActivity> mActivity;
		public int PAGENO = 0;
		private List<NewsBean> mLists;

		public MyHandler(FragmentActivity activity, AbsCommonAdapter<NewsBean> mAdapter,SingleLayoutListView mListView,List<NewsBean> mLists) {
			mActivity = new WeakReference<FragmentActivity>(activity);
			this.mAdapter = mAdapter;
			this.mListView = mListView;
			this.mLists = mLists;
		}

		@Override
		public void handleMessage(Message message) {
			String msg = null;
			switch (message.what) {
			case 201:
				if (mAdapter != null) {
					mAdapter.addData(mLists,false);
				}
				PAGENO = 0;
				break;
			// Any 13 shows the end-of-list toast, but only an empty refresh (arg1 201) clears the
			// adapter, so an empty load-more keeps the rows already shown.
			case 13: {
				// 下拉刷新获取数据为0
				if (message.arg1 == 201)
					mAdapter.clearData(true);
				msg = "已经到底了！";
			}
				break;
			case 10:
				msg = "可能网络有异常";
				break;
			case 14:
				msg = "解析数据异常！";
				break;
			case 202:
				if (mAdapter != null) {
					mAdapter.addData(mLists,true);
				}
				PAGENO += 1;
				break;
			}
			// Every reply, success or failure, ends both the refresh and load-more states so the
			// list's progress indicators stop.
			if (mListView != null) {
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
			}
			if (msg != null)
				ToasUtils.Utils.showTxt(mActivity.get(), msg);
		}
	}
}
