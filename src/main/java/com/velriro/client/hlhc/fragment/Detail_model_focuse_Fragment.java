/*
 * Shows a paged, pull-to-refresh list of members tied to the shop in the Commonbean argument, and
 * opens a member's detail screen on tap. It also reloads the list when either of two local
 * broadcasts arrives. Refresh and load-more call requestGPZDetailTAList with the shared mList and
 * request code 201 or 202, and mHandler uses that code to update the adapter and PAGENO. The
 * broadcast receiver is registered each time onCreateView hands out the view and is unregistered
 * in onDestroyView. ReFreshDate supplies the bean and starts the first refresh only once. Umeng
 * analytics page tracking runs from onResume to onPause.
 */
package com.velriro.client.hlhc.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.MemberDetailActivity;
import com.velriro.client.hlhc.adapter.FocusListViewAdapter;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.bean.ShakeBean;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SingleLayoutListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Detail_model_focuse_Fragment extends BaseFragment
		implements SingleLayoutListView.OnRefreshListener, SingleLayoutListView.OnLoadMoreListener {

	/**
	 * Page size sent with every list request.
	 */
	public static final int PAGESIZE = 10;

	private static final String TYPE = "type";

	private int type;

	/**
	 * Index of the last page appended. A 201 reply resets it to 0, and each 202 reply increments
	 * it.
	 */
	public int PAGENO = 0;

	private SingleLayoutListView mListView;

	private FocusListViewAdapter mAdapter;

	private Commonbean mCommonbean = null;

	private List<ShakeBean> mList = new ArrayList<>();

	private boolean isFirst;

	public static Detail_model_focuse_Fragment newInstance(int type, BaseBean mBean) {
		Detail_model_focuse_Fragment f = new Detail_model_focuse_Fragment();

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
		// The view is inflated once. setData runs only on that first build; the receiver is
		// registered again whenever the cached view is reused.
		if (view == null) {
			view = inflater.inflate(R.layout.common_pull_listview, container, false);
			initTopBar();
			findBiyid();
			setListener();
			setData();
		} else {
			regiterBoradcastReceiver();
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
		initListView();
	}

	private void initListView() {
		mListView = (SingleLayoutListView) view.findViewById(R.id.mListView);
		mAdapter = new FocusListViewAdapter(mContext, app);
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
				// pos - 1 turns the tapped list row into an adapter index, so row 1 opens item 0.
				ShakeBean mBean = (ShakeBean) mAdapter.getItem(pos - 1);
				Intent mIntent = new Intent(mContext, MemberDetailActivity.class);
				mIntent.putExtra("id", mBean.getMemberId());
				mIntent.putExtra("name", mBean.getMemberName());
				startActivity(mIntent);
			}
		});
	}

	@Override
	public void setData() {
		// Registers the broadcast receiver on the first build; onCreateView's else branch does it
		// when the view is reused.
		regiterBoradcastReceiver();
	}

	@Override
	public void ReFreshDate(BaseBean mBean) {
		// The first call replaces mCommonbean with the given bean, which must be a Commonbean
		// because it is cast. 100 ms later it pulls the list down to start a refresh. Any later
		// call, even with another bean, is ignored.
		if (!isFirst) {
			mCommonbean = (Commonbean)mBean;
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
		// Requests the page after PAGENO: with PAGENO at 1 this sends pageNo 2. Only the 202 reply
		// increments PAGENO, so a failed load-more asks for the same page again.
		mAbsHttpHelp.requestGPZDetailTAList(mHandler, mList, getListParams(PAGENO + 1), ShakeBean.class, 202);
	}

	@Override
	public void onRefresh() {
		// Starts again from page 0. The rows change only when the 201 reply reaches mHandler.
		mAbsHttpHelp.requestGPZDetailTAList(mHandler, mList, getListParams(0), ShakeBean.class, 201);
	}

	private List<NameValuePair> getListParams(int index) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// mCommonbean must be set by the arguments or by ReFreshDate before any request, because
		// its id is read here.
		params.add(new BasicNameValuePair("shopId", mCommonbean.getId() + ""));
		params.add(new BasicNameValuePair("pageNo", index + ""));
		params.add(new BasicNameValuePair("pageSize", PAGESIZE + ""));
		return params;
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
				// End-of-list after a refresh (arg1 201) clears the old rows. After a load-more,
				// the shown rows stay.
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
			// Both indicators stop after every reply, whichever branch ran, so a pull never stays
			// spinning.
			if (mListView != null) {
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
			}
			if (txt != null) {
				ToasUtils.Utils.showTxt(mContext, txt);
			}
			return false;
		}
	});
	
// =====================================================================广播刷新=================================================================================================
	
	private void regiterBoradcastReceiver() {
		// Both actions lead to the same reload in the receiver below.
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.velriro.lhxs.action.save");
		myIntentFilter.addAction("com.velriro.lhxs.action.focus");
		LocalBroadcastManager.getInstance(mContext).registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A save or focus broadcast reloads from page 0, and the 201 reply then resets PAGENO.
			if ("com.velriro.lhxs.action.focus".equals(intent.getAction()) || "com.velriro.lhxs.action.save".equals(intent.getAction())) {
				onRefresh();
			} 
		}
	};

	@Override
	public void onDestroyView() {
		// Unregisters together with the view, matching the registration done each time
		// onCreateView returns the view.
		LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiver);
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page started in onResume. Both calls use the same page name so the
		// start and end match.
		MobclickAgent.onPageEnd("GPZActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("GPZActivity");
	}
}
