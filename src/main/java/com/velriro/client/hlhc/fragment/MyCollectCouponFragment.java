/*
 * Lists the member's collected coupons in a pull-to-refresh list whose rows can be swiped open and
 * deleted. onRefresh and onLoadMore send paged requests with reply codes 201 and 202. mHandler
 * then hands the filled mList to the adapter, keeps PAGENO and reports errors. A delete started in
 * focus keeps its row index in deletePos until reply 411 removes that row. ReFreshDate starts the
 * first pull-to-refresh, once.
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
import com.velriro.client.hlhc.adapter.MyCollectCouponsAdapter;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.bean.CouponBean;
import com.velriro.client.hlhc.external.swipe.SwipeItemMangerImpl;
import com.velriro.client.hlhc.interfaces.FocusInterfaces;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SingleLayoutListView;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 我的收藏 优惠券
 */
public class MyCollectCouponFragment extends BaseFragment implements
		SingleLayoutListView.OnRefreshListener, SingleLayoutListView.OnLoadMoreListener,FocusInterfaces {
	private SingleLayoutListView mListView;
	private List<CouponBean> mList;
	private boolean isFirst;
	private MyCollectCouponsAdapter mAdapter;
	private int type=-1;
	private int deletePos;
	private static final String TYPE = "type";
	/**
	 * Every reply ends here: whatever the code, the dialog closes, both list indicators stop and
	 * any message set below is shown as a toast.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			String Msger = null;
			switch (msg.what) {
			// A refresh reply resets PAGENO to 0, so the next load more asks for page 1.
			case 201:
				if (mAdapter != null)
					mAdapter.addData(mList, false);
				PAGENO = 0;
				break;
			// PAGENO grows only on success, so a failed page is asked for again; e.g. PAGENO 2
			// requests page 3 and becomes 3 here.
			case 202:
				if (mAdapter != null)
					mAdapter.addData(mList, true);
				PAGENO++;
				break;
			// End of data; when it answers a refresh (arg1 201), the adapter is also emptied.
			case 13:
				if (msg.arg1 == 201) {
					mAdapter.clearData(true);
				}
				Msger = "已经到底了！";
				break;
			case 10:// 网络异常
				Msger = "可能网络有异常";
				break;
			case 14:// 解析异常
				Msger = "解析数据异常！";
				break;
			case 410:
				Msger = "删除失败，请稍后重试！";
				break;
			case 411:
				Msger = "删除成功";
				removeItem();
				break;
			default:
				break;
			}
			dismissDialog();
			if (mListView != null) {
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
			}
			if (Msger != null)
				ToasUtils.Utils.showTxt(mContext, Msger);
			return false;
		}
	});

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated and set up only once and is reused after that. It is detached from
		// any old parent before being returned, because Android won't add a view that already has
		// a parent.
		if (view == null) {
			view = inflater.inflate(R.layout.common_pull_listview, null);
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

		mList = new ArrayList<CouponBean>();
		initListView();
	}

	private void initListView() {
		mListView = (SingleLayoutListView) view.findViewById(R.id.mListView);

		mAdapter = new MyCollectCouponsAdapter(mContext);
		mAdapter.setmFragment(this);
		mAdapter.setMode(SwipeItemMangerImpl.Mode.Single);
		mListView.setAdapter(mAdapter);

		mListView.setCanLoadMore(true);
		mListView.setCanRefresh(true);
		mListView.setAutoLoadMore(false);
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadListener(this);
	}

	@Override
	public void setListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter index is position - 1. A tap on a swiped-open row only closes it;
				// otherwise the coupon id opens CouponDetailActivity.
				if (mAdapter.isOpen(position - 1)) {
					mAdapter.closeItem(position - 1);

				} else {
					Intent mIntent = new Intent(mContext, CouponDetailActivity.class);
					mIntent.putExtra("id", ((CouponBean)mAdapter.getItem(position-1)).getCouponid());
					startActivity(mIntent);
				}
			}
		});
	}

	@Override
	public void setData() {

	}

	@Override
	public void onLoadMore() {

		// Asks for the page after PAGENO; PAGENO itself changes only when the 202 reply arrives.
		mAbsHttpHelp.requesMyCollect(mHandler, mList,
				getListParams(PAGENO + 1), CouponBean.class,
				202);
	}

	@Override
	public void onRefresh() {
		mAbsHttpHelp.requesMyCollect(mHandler, mList, getListParams(0),
				CouponBean.class, 201);
	}

	/**
	 * Query: member id, the given page, 10 rows per page and searchType 1; e.g. refresh always
	 * sends page 0.
	 */
	private List<NameValuePair> getListParams(int Page) {
		List<NameValuePair> mList = new ArrayList<NameValuePair>();
		mList.add(new BasicNameValuePair("memberId", app.info.getMember()
				.getId() + ""));
		mList.add(new BasicNameValuePair("pageNo", Page + ""));
		mList.add(new BasicNameValuePair("pageSize", "10"));
		mList.add(new BasicNameValuePair("searchType", "1"));
		return mList;
	}

	@Override
	public void ReFreshDate() {
		super.ReFreshDate();

		// isFirst lets only the first call act; 50 ms later it starts a pull-to-refresh on the
		// list.
		if (!isFirst) {
			isFirst = true;
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					mListView.pull2RefreshManually();
				}
			}, 50);
		}
	}


	/**
	 * Deletes the coupon at adapter index position (no -1 here). It shows the dialog, stores the
	 * index and sends the coupon id as ticketIds; the row stays until reply 411.
	 */
	@Override
	public void focus(int position, int width) {
		if (mDialog == null) {
			mDialog = new SmallLoadingDialog(mContext);
		}
		mDialog.setTxtMsg("删除数据中.....");
		mDialog.show();
		deletePos = position;
		CouponBean mBena = (CouponBean) mAdapter.getItem(position);
		List<NameValuePair> mList = new ArrayList<NameValuePair>();
		mList.add(new BasicNameValuePair("memberId", app.info.getMember()
				.getId() + ""));
		mList.add(new BasicNameValuePair("ticketIds", mBena.getCouponid() + ""));
		mAbsHttpHelp.requestDelCollectCoupon(mHandler, mList, 0);

	}

	/**
	 * Resets deletePos to -1 after removing, so a repeated success reply removes nothing.
	 */
	private void removeItem() {
		if (deletePos >= 0) {
			mAdapter.remove(deletePos);
			deletePos = -1;
		}
	}

}
