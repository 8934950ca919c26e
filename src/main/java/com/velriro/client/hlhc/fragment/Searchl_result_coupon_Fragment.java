/*
 * Shows coupon search results in a pull-to-refresh list that pages through the server's search
 * endpoint. ReFreshDate receives the keyword and, after a 100 ms delay, starts a manual
 * pull-to-refresh on the list. A refresh asks for page 0 with code 201, and load-more asks for
 * PAGENO + 1 with code 202. mHandler receives the outcome: it hands mList to the adapter, updates
 * PAGENO, ends both loading indicators and shows a toast for error or end-of-data codes.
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
import com.velriro.client.hlhc.activity.CouponDetailActivity;
import com.velriro.client.hlhc.adapter.CouponListAdapter;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.bean.CouponBean;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SingleLayoutListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 搜索优惠券结果 Fragment
 */
public class Searchl_result_coupon_Fragment extends BaseFragment implements
		SingleLayoutListView.OnRefreshListener, SingleLayoutListView.OnLoadMoreListener {
	/**
	 * Argument key under which newInstance stores the item type and onCreate reads it back.
	 */
	private static final String TYPE = "type";
	private CouponListAdapter mAdapter;
	private SingleLayoutListView mListView;
	private int type = -1;// 页面显示条目类型
	private List<CouponBean> mList = null;
	/**
	 * Current search keyword, null until ReFreshDate runs; it is sent as searchKeyword on every
	 * page request.
	 */
	private String input = null;
	/**
	 * Time of the last refresh triggered by ReFreshDate, used to throttle repeat searches for the
	 * same keyword.
	 */
	private long oldtime;

	/**
	 * @param type
	 *            列表 条目类型
	 * 
	 * @return <Searchl_result_coupon_Fragment>
	 * 
	 */
	public static Searchl_result_coupon_Fragment newInstance(int type,
			BaseBean mBean) {
		Searchl_result_coupon_Fragment f = new Searchl_result_coupon_Fragment();
		Bundle b = new Bundle();
		// The bean is stored only when non-null, while the type is always stored.
		if (mBean != null)
			b.putSerializable("bean", mBean);
		b.putInt(TYPE, type);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires the fragment to have been built by newInstance, since otherwise there are no
		// arguments to read.
		type = getArguments().getInt(TYPE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept in an inherited field and reused, so the setup calls run only
		// on the first onCreateView.
		if (view == null) {
			view = inflater.inflate(R.layout.common_pull_listview, null);
			initTopBar();
			findBiyid();
			setListener();
			setData();
		}
		// 因为共用一个Fragment视图，所以当前这个视图已被加载到Activity中，必须先清除后再加入Activity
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
		// mList must exist before any request, because each request gets this same list and the
		// handler later passes it to the adapter.
		mList = new ArrayList<CouponBean>();
		initListView();
	}

	private void initListView() {
		mListView = (SingleLayoutListView) view.findViewById(R.id.mListView);
		mAdapter = new CouponListAdapter(mContext);
		mListView.setAdapter(mAdapter);
		mListView.setCanLoadMore(true);
		mListView.setCanRefresh(true);
		mListView.setAutoLoadMore(app.isLoadMore);
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadListener(this);
	}

	@Override
	public void setData() {

	}

	@Override
	public void setListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				Intent mIntent = new Intent(mContext, CouponDetailActivity.class);
				// Position 0 of the list is taken by a row above the adapter's items, so tapping
				// pos 1 opens adapter item 0.
				mIntent.putExtra("id", ((CouponBean) mAdapter.getItem(pos - 1)).getCouponid());
				startActivity(mIntent);
			}
		});
	}

	@Override
	public void onLoadMore() {
		// PAGENO only advances when the 202 message arrives, so a failed load asks for the same
		// page again; with PAGENO 0 this requests page 1.
		mAbsHttpHelp.requestSearch(mHandler, mList,
				getListParams(PAGENO + 1), CouponBean.class,
				202);
	}

	@Override
	public void onRefresh() {
		mAbsHttpHelp.requestSearch(mHandler, mList, getListParams(0),
				CouponBean.class, 201);
	}

	private List<NameValuePair> getListParams(int index) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("pageNo",
				String.valueOf(index)));
		// Pages hold 10 items, and the type sent is always "2", whatever type the fragment was
		// created with.
		params.add(new BasicNameValuePair("pageSize", "10"));
		params.add(new BasicNameValuePair("type", "2"));
		params.add(new BasicNameValuePair("searchKeyword", input));
		return params;
	}

	// 10: 网络异常, 13: 没有更多数据, 14: 解析异常, 201: 刷新, 202: 加载更多
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			String txt = null;
			switch (msg.what) {
			case 201:
				if (mAdapter != null)
					mAdapter.addData(mList, false);
				// A refresh resets the page counter, so the next load-more asks for page 1.
				PAGENO = 0;
				break;
			case 202:
				if (mAdapter != null)
					mAdapter.addData(mList, true);
				PAGENO++;
				break;
			case 10:
				txt = "\u53ef\u80fd\u7f51\u7edc\u6709\u5f02\u5e38";
				break;
			case 14:
				txt = "\u89e3\u6790\u6570\u636e\u5f02\u5e38\uff01";
				break;
			case 13:
				// arg1 carries the original request code, so the adapter is cleared only when a
				// refresh, not a load-more, finds no data.
				if (msg.arg1 == 201)
					mAdapter.clearData(true);
				txt = "\u5df2\u7ecf\u5230\u5e95\u4e86\uff01";
				break;
			default:
				break;
			}
			// Both completion calls run for every message, so whichever indicator is showing
			// stops, including on errors.
			if (mListView != null) {
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
			}
			if (txt != null) {
				ToasUtils.Utils.showTxt(mContext, txt);
			}
			// Returning false lets the Handler's own handleMessage run after this callback.
			return false;
		}
	});

	@Override
	public void ReFreshDate(String input) {
		// A first or different keyword (compared ignoring case) refreshes at once; the same
		// keyword refreshes only if more than 180000 ms (3 minutes) have passed, so repeating it
		// after 2 minutes sends no request.
		if (this.input == null || !input.equalsIgnoreCase(this.input)) {
			this.input = input;
			oldtime = System.currentTimeMillis();
			// The 100 ms delay posts the manual pull onto the handler's thread instead of running
			// it inside this call.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mListView.pull2RefreshManually();
				}
			}, 100);
		} else {
			long currentTime = System.currentTimeMillis();
			if ((currentTime - oldtime) > 180000) {
				oldtime = currentTime;
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mListView.pull2RefreshManually();
					}
				}, 100);
			}
		}

	}
}
