/*
 * Shows a pull-to-refresh, load-more list in which each row holds up to two CityStrategy entries.
 * newInstance packs the type and an optional bean into the arguments, onCreate reads them back,
 * and onCreateView builds the view only once and then reuses it. A Handler callback turns result
 * codes into adapter updates or toasts. mList is the flat source, and init2RowDate folds it into
 * the shared gList rows. ReFreshDate starts a manual pull the first time it is called.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.adapter.XunWeiListAdapter;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.bean.CityStrategy;
import com.velriro.client.hlhc.bean.IntentData;
import com.velriro.client.hlhc.bean.WholeCityStrategyBean;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SingleLayoutListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

// 寻味
public class XunWeiFragment extends BaseFragment implements
		SingleLayoutListView.OnRefreshListener, SingleLayoutListView.OnLoadMoreListener {

	private IntentData mData;
	private int type;
	private XunWeiListAdapter mAdapter;
	private SingleLayoutListView mListView;
	private ArrayList<CityStrategy> mList;
	private ArrayList<WholeCityStrategyBean> gList;
	public static final int PAGESIZE = 10;
	/**
	 * Page counter kept by the handler: message 201 resets it to 0 and message 202 adds one.
	 */
	public int PAGENO = 0;

	private static final String TYPE = "type";
	/**
	 * Guards ReFreshDate so the automatic pull happens only on its first call.
	 */
	private boolean isFirst;// 是否第一次加载数据

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// newInstance always sets arguments, but "bean" is stored only when a non-null bean was
		// given, so mData can be null here.
		type = getArguments().getInt(TYPE);
		mData = (IntentData) getArguments().getSerializable("bean");
	}

	public static XunWeiFragment newInstance(int type, BaseBean mBean) {
		XunWeiFragment mFragment = new XunWeiFragment();
		Bundle mBundle = new Bundle();
		if (mBean != null) {
			mBundle.putSerializable("bean", mBean);
		}
		mBundle.putInt(TYPE, type);
		mFragment.setArguments(mBundle);
		return mFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across calls, so lookup, listeners and data setup run once; a
		// reused view is detached from its old parent below because a View cannot be added to a
		// second parent.
		if (null == view) {
			view = inflater.inflate(R.layout.common_pull_listview, container,
					false);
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
		gList = new ArrayList<WholeCityStrategyBean>();
		mList = new ArrayList<CityStrategy>();
		initListView();

	}

	private void initListView() {
		mListView = (SingleLayoutListView) view.findViewById(R.id.mListView);
		mListView.setDivider(null);
		mListView.setSelector(android.R.color.transparent);
		mAdapter = new XunWeiListAdapter(mContext);
		mListView.setCanLoadMore(true);
		mListView.setCanRefresh(true);
		mListView.setAutoLoadMore(app.isLoadMore);
		mListView.setAdapter(mAdapter);
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadListener(this);
	}

	@Override
	public void setListener() {

	}

	@Override
	public void setData() {

	}

	/**
	 * Pairs consecutive items into rows, for example 5 items give ceil(5/2.0)=3 rows: (0,1), (2,3)
	 * and (4, no right item). An empty list skips the clear and returns gList unchanged, and the
	 * returned list is the gList field itself, not a copy.
	 */
	private ArrayList<WholeCityStrategyBean> init2RowDate(
			List<CityStrategy> clist) {
		int len = clist.size();
		if (len > 0) {
			gList.clear();
			// Floating-point division before ceil lets an odd count get a final half-filled row.
			int size = (int) Math.ceil(len / 2.0f);
			for (int i = 0; i < size; i++) {
				WholeCityStrategyBean wholebean = new WholeCityStrategyBean();
				// 左边数据
				wholebean.leftBean = clist.get(i * 2);
				// 右边数据
				if (len > i * 2 + 1) {
					wholebean.rightBean = clist.get(i * 2 + 1);
				}
				gList.add(wholebean);
			}
		}
		return gList;

	}

	private Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			String str = null;
			switch (msg.what) {
			case 10:
			case 12:
				str = "可能网络有异常";
				break;

			// Codes 201 and 202 both rebuild rows from mList; they differ only in the flag passed
			// to addData and in resetting versus advancing PAGENO.
			case 201:
				if (mAdapter != null) {
					ArrayList<WholeCityStrategyBean> gList = init2RowDate(mList);
					mAdapter.addData(gList, false);
				}
				PAGENO = 0;
				break;
			case 202:
				if (mAdapter != null) {
					ArrayList<WholeCityStrategyBean> gList = init2RowDate(mList);
					mAdapter.addData(gList, true);
				}
				PAGENO++;
				break;
			case 13:
				if (msg.arg1 == 201) {
					mAdapter.clearData(true);
				}
				str = "已经到底了！";
				break;
			case 14:
				str = "解析数据异常！";
				break;

			default:
				break;
			}
			// Runs for every message, including the what=0 messages from onRefresh and onLoadMore,
			// so those calls only end the spinner states.
			if (mListView != null) {
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
			}
			if (null != str) {
				ToasUtils.Utils.showTxt(mContext, str);
			}
			// Returning false means the Handler also dispatches the message to its own
			// handleMessage after this callback.
			return false;
		}
	});

	@Override
	public void onLoadMore() {
		// Message 0 falls through to the default case, so its only effect is ending the load-more
		// state.
		mHandler.sendEmptyMessage(0);
	}

	@Override
	public void onRefresh() {
		mHandler.sendEmptyMessage(0);
	}

	/**
	 * Builds the request fields: city and fenlei come from mData when present, otherwise from
	 * fixed defaults, followed by the page number and PAGESIZE.
	 */
	private List<NameValuePair> getListParams(int index) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (mData != null) {
			params.add(new BasicNameValuePair("city", mData.getCity() + ""));
			params.add(new BasicNameValuePair("fenlei", (mData.getCityCode() + type) + ""));
		} else {
			params.add(new BasicNameValuePair("city", "1001"));
			params.add(new BasicNameValuePair("fenlei", "1301"));
		}

		params.add(new BasicNameValuePair("pageNo", index + ""));
		params.add(new BasicNameValuePair("pageSize", PAGESIZE + ""));
		return params;
	}

	@Override
	public void ReFreshDate() {
		super.ReFreshDate();
		if (!isFirst) {
			isFirst = true;
			// Posted through mHandler, so the manual pull runs on the handler's thread 100 ms
			// after this call.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mListView.pull2RefreshManually();
				}
			}, 100);
		}
	}

}
