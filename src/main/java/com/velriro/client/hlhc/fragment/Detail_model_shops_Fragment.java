/*
 * Shows a pull-to-refresh list of other shops tied to the Commonbean passed through newInstance,
 * ten rows per page. Replies to requestGPZOtherShops come back to MyHandler tagged 201 for a
 * refresh and 202 for a load-more. mList is shared between each request and the handler, which
 * copies its contents into the adapter and tracks the loaded page. ReFreshDate starts the first
 * refresh by pulling the list, once per fragment.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.AbsCommonAdapter;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.bean.OtherShops;
import com.velriro.client.hlhc.utils.AbsViewHolder;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SingleLayoutListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Detail_model_shops_Fragment extends BaseFragment implements SingleLayoutListView.OnRefreshListener,
		SingleLayoutListView.OnLoadMoreListener {

	private static final String TYPE_BEAN = "bean";
	private SingleLayoutListView mListView;
	private static final String TYPE = "type";
	private Commonbean mCommonbean;
	private List<OtherShops> mList;
	private AbsCommonAdapter<OtherShops> mAdapter;
	private MyHandler mHandler = null;
	
	/**
	 * 页面不是第一次加载
	 */
	private boolean isFirst;
	
	private int type = -1;

	/**
	 * Stores the bean under TYPE_BEAN only when it is non-null; onCreate reads it back cast to
	 * Commonbean, so callers need to pass that type.
	 */
	public static Detail_model_shops_Fragment newInstance(int type, BaseBean mBean) {
		Detail_model_shops_Fragment mFragment = new Detail_model_shops_Fragment();

		Bundle mBundle = new Bundle();
		mBundle.putInt(TYPE, type);
		if (mBean != null)
			mBundle.putSerializable(TYPE_BEAN, mBean);
		mFragment.setArguments(mBundle);
		return mFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getArguments().getInt(TYPE);
		mCommonbean = (Commonbean) getArguments().getSerializable(TYPE_BEAN);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept in the field and reused, so setup runs only on the first call;
		// later calls detach it from its old parent because a view can have only one parent.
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
		mList = new ArrayList<OtherShops>();
		initListView();
		// Must follow initListView, since the handler captures mAdapter and mListView as they are
		// now; with a null adapter the handler would skip adding rows.
		mHandler=new MyHandler(getActivity(), mAdapter, mListView, mList);
	}

	private void initListView() {
		mListView = (SingleLayoutListView) view.findViewById(R.id.mListView);
		mAdapter = new AbsCommonAdapter<OtherShops>(mContext, R.layout.lay_shops_item) {

			@Override
			public void convert(AbsViewHolder helper, OtherShops item, int pos) {
				TextView tv_name = (TextView) helper.getView(R.id.tv_name);
				TextView tv_address = (TextView) helper.getView(R.id.tv_address);
				TextView tv_phone = (TextView) helper.getView(R.id.tv_phone);

				/* 店铺名称不能为空 */
				String name = item.getSubname();
				if (StringUtils.mUtils.isEmptys(name)) {
					name = "未知";
				}
				tv_name.setText(name);

				/* 地址不能为空 */
				String address = item.getAddress();
				if (StringUtils.mUtils.isEmptys(address)) {
					address = "未知";
				}
				// Address and phone go through formatted string resources, with '未知' standing in
				// for empty values.
				tv_address.setText(mResources.getString(R.string.txt_address, address));

				/* 电话不能为空 */
				String phone = item.getMobile();
				if (StringUtils.mUtils.isEmptys(phone)) {
					phone = "未知";
				}
				tv_phone.setText(mResources.getString(R.string.txt_phone, phone));
			}
		};
		mListView.setAdapter(mAdapter);
		mListView.setCanLoadMore(true);
		mListView.setCanRefresh(true);
		// Automatic loading on scroll follows the app's isLoadMore flag, while manual refresh and
		// load-more are always enabled.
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
	public void onLoadMore() {
		// Asks for the page after the last one loaded: with PAGENO at 2 this sends pageNo 3, and
		// only a 202 reply advances PAGENO.
		mAbsHttpHelp.requestGPZOtherShops(mHandler, mList, getListParams(mHandler.PAGENO + 1), OtherShops.class,
				202);

	}

	@Override
	public void onRefresh() {
		// Refresh always asks for page 0 and tags the reply 201, which makes the handler reset
		// PAGENO to 0.
		mAbsHttpHelp.requestGPZOtherShops(mHandler, mList, getListParams(0), OtherShops.class,
				201);

	}

	private List<NameValuePair> getListParams(int index) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("shopId", "" + mCommonbean.getId()));
		params.add(new BasicNameValuePair("pageNo", "" + index));
		params.add(new BasicNameValuePair("pageSize", "10"));
		return params;
	}
	
	public void ReFreshDate() {
		super.ReFreshDate();
		// isFirst flips on the first call, so later calls only run the base ReFreshDate; the
		// manual pull is posted to the handler's queue with a 100 ms delay.
		if (!isFirst) {
			isFirst=true;
			//拉动listview
			mHandler.postDelayed(new Runnable() {
				public void run() {
					mListView.pull2RefreshManually();
				}
			}, 100);
		}
	}

	/**
	 * Holds the activity weakly so a pending message does not keep it alive; the fragment's
	 * adapter, list view and result list are held directly.
	 */
	static class MyHandler extends Handler {
		WeakReference<FragmentActivity> mActivity;
		private AbsCommonAdapter<OtherShops> mAdapter = null;
		private SingleLayoutListView mListView = null;
		public static final int PAGESIZE = 10;
		public int PAGENO = 0;
		// 用来接收请求返回的数据
		private List<OtherShops> mLists;

		public MyHandler(FragmentActivity activity, AbsCommonAdapter<OtherShops> mAdapter,
				SingleLayoutListView mListView, List<OtherShops> mLists) {
			mActivity = new WeakReference<FragmentActivity>(activity);
			this.mAdapter = mAdapter;
			this.mListView = mListView;

			this.mLists = mLists;

		}

		@Override
		public void handleMessage(Message msg) {
			String str = null;
			switch (msg.what) {
			case 201:
				if (this.mAdapter != null)
					mAdapter.addData(mLists, false);
				PAGENO = 0;
				break;
			case 202:
				if (this.mAdapter != null)
					mAdapter.addData(mLists, true);
				PAGENO++;
				break;
			case 13:
				// An end-of-data reply to a refresh (arg1 201) empties the adapter so rows from an
				// earlier load are not left showing; at the end of a load-more the rows stay.
				if (msg.arg1 == 201) {
					mAdapter.clearData(true);
				}
				str = "已经到底了！";
				break;
			case 10:
				str = "可能网络有异常";

				break;
			case 14:
				str = "解析数据异常！";
				break;
			}
			// Both spinners are stopped on every message, whichever action started the request.
			if (mListView != null) {
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
			}
			if (str != null) {
				ToasUtils.Utils.showTxt(mActivity.get(), str);
			}

		};
	}

}
