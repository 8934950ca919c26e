/*
 * Lists the activities a user has grabbed, with pull-to-refresh, load-more paging and two filter
 * menus (category and status) that open a shared popup. Requests go out only when the fragment's
 * type is ACTIVITY_STATUS_SJ. Each request passes mHandler together with the same mList that the
 * handler later hands to the adapter. MyHandler receives the result code, updates the adapter and
 * the page counter, ends the list's refresh and load-more states, and shows a toast for errors. A
 * popup choice comes back through changeCategory, which updates the filter codes and then starts a
 * refresh.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.ActionBarTwo_FragmentActivity;
import com.velriro.client.hlhc.adapter.MyActivityListAdapter;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.bean.Categorytype;
import com.velriro.client.hlhc.bean.Classtype_;
import com.velriro.client.hlhc.interfaces.CategoryFragment_;
import com.velriro.client.hlhc.pop.Model_Class_COUPON;
import com.velriro.client.hlhc.pop.PopWindowsCategoryHelp;
import com.velriro.client.hlhc.utils.RequestCategoryHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SingleLayoutListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 所抢活动
 */
public class XXActivityFragment extends BaseFragment implements SingleLayoutListView.OnRefreshListener, SingleLayoutListView.OnLoadMoreListener, CategoryFragment_, PopupWindow.OnDismissListener {

	private MyHandler mHandler = null;
	private List<ActivityBean> mList;
	/**
	 * Stays -1 until onCreate reads it from the arguments. Only the value 3 (ACTIVITY_STATUS_SJ)
	 * lets onRefresh and onLoadMore send requests.
	 */
	private int type = -1;
	private SingleLayoutListView mListView;
	private MyActivityListAdapter mAdapter;
	private static final String TYPE = "type";
	public static final int ACTIVITY_STATUS_SJ = 3;
	/**
	 * Filter values sent by getListParams. setTabText sets them, and it sets them to an empty
	 * string when "全部" is chosen.
	 */
	private String category_code, order_code; //搜索类型
	private TextView tv_categry, tv_order, tv_location;// 目录 排序 位置切换
	private Categorytype classtype;
	private LinearLayout linLay_group;
	private Classtype_ mClasstype_;
	/**
	 * Set by ReFreshDate the first time it runs, so the automatic first refresh happens only once.
	 */
	private boolean isFirst;
	private int cateId = 0;

	public static XXActivityFragment newInstance(int type) {
		XXActivityFragment f = new XXActivityFragment();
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
		// The inflated view is kept across calls, so setup runs only once. Before the view is
		// returned it is detached from any old parent, because a view that still has a parent
		// cannot be added to a new container.
		if (view == null) {
			view = inflater.inflate(R.layout.category_pull_listview, container, false);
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
		tv_categry = (TextView) view.findViewById(R.id.tv_category);
		tv_location = (TextView) view.findViewById(R.id.tv_location);
		tv_order = (TextView) view.findViewById(R.id.tv_order);
		tv_order.setText("状态");
		tv_order.setCompoundDrawablesWithIntrinsicBounds(R.drawable.class_state, 0, 0, 0);
		LinearLayout linay_location = (LinearLayout) view.findViewById(R.id.linLay_location);
		linay_location.setVisibility(View.GONE);
		linLay_group = (LinearLayout) view.findViewById(R.id.linLay_group);
		initListView();
		// Created after initListView because it captures mAdapter and mListView at this point. It
		// also shares mList with the request calls.
		mHandler = new MyHandler(getActivity(), mAdapter, mListView, mList);
	}

	private void initListView() {
		mListView = (SingleLayoutListView) view.findViewById(R.id.mListView);
		mAdapter = new MyActivityListAdapter(mContext, 2);
		mListView.setAdapter(mAdapter);
		mListView.setCanLoadMore(true);
		mListView.setCanRefresh(true);
		mListView.setAutoLoadMore(app.isLoadMore);
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadListener(this);
	}

	@Override
	public void setListener() {
		MyMenuClickListener menuClickListener = new MyMenuClickListener();
		LinearLayout linLay_category = (LinearLayout) view.findViewById(R.id.linLay_category);
		LinearLayout linLay_order = (LinearLayout) view.findViewById(R.id.linLay_order);
		linLay_category.setOnClickListener(menuClickListener);
		linLay_order.setOnClickListener(menuClickListener);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				Intent mIntent = new Intent(mContext, ActionBarTwo_FragmentActivity.class);
				BundleBean mBundle = new BundleBean();
				mBundle.setType(ActionBarTwo_FragmentActivity.TYPE_ACTIVITY_DETAIL);
				// The position is shifted down by one before the lookup, so the row at list
				// position 1 reads adapter item 0.
				mBundle.setmBean((ActivityBean) mAdapter.getItem(pos - 1));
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
		if (type == ACTIVITY_STATUS_SJ)
			mAbsHttpHelp.requestRobActivityList(mHandler, mList, getListParams(mHandler.PAGENO + 1), ActivityBean.class, 202);
	}

	@Override
	public void onRefresh() {
		if (type == ACTIVITY_STATUS_SJ)
			mAbsHttpHelp.requestRobActivityList(mHandler, mList, getListParams(0), ActivityBean.class, 201);
		
	}

	/**
	 * Builds the query for one page, adding cateId and status only when their codes are non-empty.
	 * For example, category_code "5", an empty order_code and index 2 give cateId=5, sponsor=1,
	 * pageNo=2 and pageSize=10.
	 */
	private List<NameValuePair> getListParams(int index) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (!StringUtils.mUtils.isEmptys(category_code))
			params.add(new BasicNameValuePair("cateId", category_code + ""));
		if (!StringUtils.mUtils.isEmptys(order_code))
			params.add(new BasicNameValuePair("status", order_code));
		params.add(new BasicNameValuePair("sponsor", "1"));
		params.add(new BasicNameValuePair("pageNo", index + ""));
		params.add(new BasicNameValuePair("pageSize", MyHandler.PAGESIZE + ""));
		return params;
	}

	static class MyHandler extends Handler {
		public static final int PAGESIZE = 10;// 每页10条
		private MyActivityListAdapter mAdapter = null;
		public int PAGENO = 0;// 页面的第一页
		private SingleLayoutListView mListView;
		private List<ActivityBean> mLists;
		/**
		 * Holds the activity weakly, so a queued message does not keep it alive. The activity is
		 * read only to show a toast.
		 */
		WeakReference<FragmentActivity> mActivity;

		public MyHandler(FragmentActivity activity, MyActivityListAdapter mAdapter, SingleLayoutListView mListView, List<ActivityBean> mLists) {
			mActivity = new WeakReference<FragmentActivity>(activity);
			this.mAdapter = mAdapter;
			this.mListView = mListView;
			this.mLists = mLists;
		}

		@Override
		public void handleMessage(Message message) {
			String msg = null;
			switch (message.what) {
			// The case values match the codes that onRefresh (201) and onLoadMore (202) pass to
			// the request. The other codes report network failure (10), parse failure (14) and no
			// more data (13).
			case 10: // 可能网络有异常
				msg = "可能网络有异常";
				break;
			case 201:
				if (mAdapter != null) {
					// A refresh passes false and a load-more passes true to addData. Both hand
					// over the shared list that was given to the request.
					mAdapter.addData(mLists, false);
				}
				PAGENO = 0;
				break;
			case 202:
				if (mAdapter != null) {
					mAdapter.addData(mLists, true);
				}
				PAGENO++;
				break;
			case 14: // 解析数据异常！
				msg = "解析数据异常！";
				break;
			case 13:
				// When the end-of-data code comes from a refresh, arg1 is 201 and the adapter's
				// data is cleared. After a load-more, the rows already shown are kept.
				if (message.arg1 == 201) {
					mAdapter.clearData(true);
				}
				msg = "已经到底了！";
				break;
			default:
				break;
			}
			// Both the refresh state and the load-more state are ended for every message, whatever
			// its code, so the list never stays stuck showing a spinner.
			if (mListView != null) {
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
			}
			if (msg != null)
				ToasUtils.Utils.showTxt(mActivity.get(), msg);
		}

	}

	@Override
	public void ReFreshDate() {
		super.ReFreshDate();
		if (!isFirst) {
			isFirst = true;
			// The 100 ms delay posts the manual pull-to-refresh through the handler instead of
			// running it straight away.
			mHandler.postDelayed(new Runnable() {
				public void run() {
					mListView.pull2RefreshManually();
				}
			}, 100);
		}
	}

	@Override
	public void changeCategory(int type, String title, int pos, Classtype_ classtype) {
		mClasstype_ = classtype;
		setTabText(type);
		initMenuState();
		mHandler.postDelayed(new Runnable() {
			public void run() {
				mListView.setSelection(0);
				mListView.pull2RefreshManually();
			}
		}, 100);
	}

	@Override
	public Classtype_ getClassType() {
		return mClasstype_;
	}

	class MyMenuClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// TYPE_ORDER is the status menu here.
			int menuType = -1;
			switch (v.getId()) {
			case R.id.linLay_category:
				tv_categry.setSelected(true);
				menuType = Model_Class_COUPON.TYPE_CATEGORY;
				break;
			case R.id.linLay_order:
				tv_order.setSelected(true);
				menuType = Model_Class_COUPON.TYPE_ORDER;
				break;
			default:
				break;
			}

			// The menu type is recorded on mClasstype_ before the popup opens, creating the object
			// the first time. getClassType hands it to the popup.
			if (null == mClasstype_) {
				mClasstype_ = new Classtype_();
				mClasstype_.setType(menuType);
			} else {
				mClasstype_.setType(menuType);
			}

			PopWindowsCategoryHelp popCategoryHelp = PopWindowsCategoryHelp.getInstant(app);
			popCategoryHelp.setmCategoryFragment_(XXActivityFragment.this);
			// The popup is anchored to linLay_group and reports back to this fragment through
			// changeCategory and getClassType.
			popCategoryHelp.initPopWindows(mContext, linLay_group, 4);
			if (menuType == Model_Class_COUPON.TYPE_CATEGORY)
				RequestCategoryHelp.mUtils.CheckEventCacheTime(mAbsHttpHelp, mContext);
		}
	}

	@Override
	public void onDismiss() {
		// Clears all tab highlights when the popup closes, whether or not a choice was made.
		initMenuState();
	}

	private void initMenuState() {
		tv_categry.setSelected(false);
		tv_location.setSelected(false);
		tv_order.setSelected(false);
	}

	private void setTabText(int type) {
		if (mClasstype_ != null) {
			switch (type) {
			case Model_Class_COUPON.TYPE_CATEGORY:
				// An empty label leaves the tab text and category_code unchanged. "全部" resets the
				// text and clears the code. Any other label shows that label and stores the
				// matching numeric category code as a string.
				if (!StringUtils.mUtils.isEmptys(mClasstype_.getCategray_c_txt())) {
					if (mClasstype_.getCategray_c_txt().equals("全部")) {
						tv_categry.setText("全部");
						category_code = "";
					} else {
						tv_categry.setText(mClasstype_.getCategray_c_txt());
						category_code = mClasstype_.getCategrayCode_c() + "";
					}
				}
				break;
			case Model_Class_COUPON.TYPE_ORDER:
				// Same rules as the category case, applied to the status tab and order_code.
				if (!StringUtils.mUtils.isEmptys(mClasstype_.getOrder_f_txt())) {
					if (mClasstype_.getOrder_f_txt().equals("全部")) {
						tv_order.setText("全部");
						order_code = "";
					} else {
						tv_order.setText(mClasstype_.getOrder_f_txt());
						order_code = mClasstype_.getOrderCode_f();
					}
				}
				break;
			}
		}
	}
	
	
}
