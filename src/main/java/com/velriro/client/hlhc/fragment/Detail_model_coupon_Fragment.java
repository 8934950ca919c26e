/*
 * Shows a paged, pull-to-refresh list of coupons for the shop held in the Commonbean argument, and
 * opens a coupon's detail screen on tap. Refresh and load-more both call requestGPZCouponList with
 * the shared mList and a request code, 201 or 202. The mHandler callback later receives that code
 * as msg.what, hands mList to the adapter and moves PAGENO. ReFreshDate starts the first refresh
 * by pulling the list down 100 ms after its first call, and later calls do nothing. The view is
 * inflated once and reused on later onCreateView calls.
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
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.bean.CouponBean;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SingleLayoutListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Detail_model_coupon_Fragment extends BaseFragment
		implements SingleLayoutListView.OnRefreshListener, SingleLayoutListView.OnLoadMoreListener {

	private static final String TYPE = "type";

	private int type = -1;

	private SingleLayoutListView mListView;

	private CouponListAdapter mAdapter;

	private Commonbean mCommonbean = null;

	private List<CouponBean> mList = null;

	private boolean isFirst = false;

	/**
	 * The bean is stored under "bean" only when non-null, but onCreate casts it to Commonbean and
	 * getListParams reads its id, so list requests need a Commonbean here.
	 */
	public static Detail_model_coupon_Fragment newInstance(int type, BaseBean mBean) {
		Detail_model_coupon_Fragment f = new Detail_model_coupon_Fragment();

		Bundle b = new Bundle();
		if (mBean != null) {
			b.putSerializable("bean", mBean);
		}
		b.putInt(TYPE, type);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getArguments().getInt(TYPE);
		mCommonbean = (Commonbean) getArguments().getSerializable("bean");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating and wiring happen only on the first call. Later calls return the same view,
		// detached from its old parent first because a view may have only one parent.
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
		mList = new ArrayList<>();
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
	public void setListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int pos, long id) {
				Intent mIntent = new Intent(mContext, CouponDetailActivity.class);
				// pos - 1 maps the tapped list row to an adapter index, so tapping row 1 opens
				// adapter item 0.
				mIntent.putExtra("id", ((CouponBean) mAdapter.getItem(pos - 1)).getCouponid());
				startActivity(mIntent);
			}
		});
	}

	@Override
	public void setData() {
	}

	@Override
	public void onLoadMore() {
		// Asks for the page after the last one loaded: with PAGENO at 2 this sends pageNo 3.
		// PAGENO moves only when the 202 reply arrives, so a failed load-more asks for the same
		// page next time.
		mAbsHttpHelp.requestGPZCouponList(mHandler, mList, getListParams(PAGENO + 1), CouponBean.class, 202);
	}

	@Override
	public void onRefresh() {
		// Always starts from page 0; the 201 reply passes mList to addData with false and resets
		// PAGENO to 0.
		mAbsHttpHelp.requestGPZCouponList(mHandler, mList, getListParams(0), CouponBean.class, 201);
	}

	private List<NameValuePair> getListParams(int index) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("shopId", mCommonbean.getId() + ""));
		params.add(new BasicNameValuePair("pageNo", index + ""));
		params.add(new BasicNameValuePair("pageSize", "10"));
		return params;
	}

	@Override
	public void ReFreshDate() {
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

	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			String txt = null;
			switch (msg.what) {
			case 10:
				txt = "可能网络有异常";
				break;
			case 14:
				txt = "解析数据异常！";
				break;
			case 13:
				// When the end-of-list code answers a refresh (arg1 201), the adapter is cleared.
				// After a load-more, the rows already shown stay.
				if (msg.arg1 == 201) {
					mAdapter.clearData(true);
				}
				txt = "已经到底了！";
				break;
			case 201:
				if (mAdapter != null) {
					mAdapter.addData(mList, false);
				}
				PAGENO = 0;
				break;
			case 202:
				if (mAdapter != null) {
					mAdapter.addData(mList, true);
				}
				PAGENO++;
				break;
			default:
				break;
			}
			// Both indicators are stopped after every message, success or error, so neither stays
			// running whichever branch ran.
			if (mListView != null) {
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
			}
			if (txt != null) {
				ToasUtils.Utils.showTxt(mContext, txt);
			}
			// Returning false lets the Handler's own handleMessage run as well.
			return false;
		}
	});

}
