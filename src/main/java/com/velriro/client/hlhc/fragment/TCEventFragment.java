/*
 * Lists activities in a paged pull-to-refresh list, filtered by three tabs: category, location and
 * order. Tapping a tab highlights it, records the tab type in mClasstype_ and opens a shared popup
 * anchored under the tab bar, with this fragment registered as its target. When a choice is made,
 * changeCategory stores the chosen Classtype_. setTabText then turns it into a tab label and a
 * filter code, and a delayed manual refresh reloads the list. BaseListFragment drives paging
 * through requestData, addData and clearData, and getListParams sends the current filter codes
 * with each page request.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_Btn_three;
import com.velriro.client.hlhc.base.AbsCommonAdapter;
import com.velriro.client.hlhc.base.BaseListFragment;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.bean.Classtype_;
import com.velriro.client.hlhc.interfaces.CategoryFragment_;
import com.velriro.client.hlhc.pop.Model_Class_COUPON;
import com.velriro.client.hlhc.pop.PopWindowsCategoryHelp;
import com.velriro.client.hlhc.utils.RequestCategoryHelp;
import com.velriro.client.hlhc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 活动列表页面Fragment
 * 
 * 
 */
public class TCEventFragment extends BaseListFragment<ActivityBean> implements
		CategoryFragment_, PopupWindow.OnDismissListener {
	private LinearLayout linLay_group;
	private TextView tv_categry, tv_location, tv_order;
	/**
	 * Shared with the popup through getClassType and replaced in changeCategory; it stays null
	 * until a tab is tapped.
	 */
	private Classtype_ mClasstype_;// 封装(类型、一级/二级分类代码、一级/二级分类 名称 )数据
	private AbsCommonAdapter<ActivityBean> mAdapter = null;
	/**
	 * Only order_code starts with a value ("4,0"); the category and area codes stay null until a
	 * choice is made, so no filter is sent for them.
	 */
	private String category_code, area_code, order_code = "4,0";

	public static TCEventFragment newInstance(){
		TCEventFragment mFragment = new TCEventFragment();
		return mFragment;
	}

	@Override
	public void findBiyid() {
		tv_categry = (TextView) view.findViewById(R.id.tv_category);
		tv_location = (TextView) view.findViewById(R.id.tv_location);
		tv_order = (TextView) view.findViewById(R.id.tv_order);
		linLay_group = (LinearLayout) view.findViewById(R.id.linLay_group);
	}

	@Override
	public void setListener() {
		MyMenuClickListener menuClickListener = new MyMenuClickListener();
		((LinearLayout) view.findViewById(R.id.linLay_category))
				.setOnClickListener(menuClickListener);
		((LinearLayout) view.findViewById(R.id.linLay_location))
				.setOnClickListener(menuClickListener);
		((LinearLayout) view.findViewById(R.id.linLay_order))
				.setOnClickListener(menuClickListener);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				BundleBean mBean = setBundleBean();
				// pos - 1 skips the list row that sits above the adapter's items, so pos 1 opens
				// adapter item 0.
				mBean.setmBean(mAdapter.getItem(pos - 1));
				mBean.setTitle(mAdapter.getItem(pos - 1).getTitle());
				mBean.setType(FragmentManagerActivity_Btn_three.TYPE_TCEVENT_DETAIL);
				// Opens the detail screen with the tapped item, its title and the detail type
				// packed in a BundleBean.
				goActivtiy(FragmentManagerActivity_Btn_three.class, mBean);
			}
		});
	}

	@Override
	public void setData() {
	}

	private List<NameValuePair> getListParams(int index) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("pageNo", Integer.toString(index)));
		// Pages hold 20 items, and sponsor and status are always sent as "1" and "2".
		params.add(new BasicNameValuePair("pageSize", "20"));
		params.add(new BasicNameValuePair("sponsor", "1"));
		params.add(new BasicNameValuePair("status", "2"));
		// Empty codes are skipped, so an "all" choice, which sets a code to "", removes that
		// filter from the request.
		if (!TextUtils.isEmpty(category_code))
			params.add(new BasicNameValuePair("cateId", category_code));
		if (!TextUtils.isEmpty(area_code))
			params.add(new BasicNameValuePair("areaId", area_code));
		if (!TextUtils.isEmpty(order_code))
			params.add(new BasicNameValuePair("order", order_code));
		return params;
	}

	@Override
	public void changeCategory(int type, String title, int pos,
			Classtype_ classtype) {
		mClasstype_ = classtype;
		setTabText(type);
		// The tab highlight is cleared before reloading; after 100 ms the list scrolls to the top
		// and refreshes, so the request picks up the code set just above.
		initMenuState();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mListView.setSelection(0);
				mListView.pull2RefreshManually();
			}
		}, 100);
	}

	// 获取type(类型)、一级/二级分类代码、一级/二级分类 名称的数据
	@Override
	public Classtype_ getClassType() {
		return mClasstype_;
	}

	private void initMenuState() {
		tv_categry.setSelected(false);
		tv_location.setSelected(false);
		tv_order.setSelected(false);
	}

	// 显示菜单栏的数据
	private void setTabText(int type) {

		if (mClasstype_ != null) {

			// Each case checks the child-level text first; if it equals a fixed literal, the
			// parent-level text decides the label instead. If the parent matches that literal too,
			// the tab gets a fixed label and the code is cleared. With child text "X" and child
			// code 12, the tab shows "X" and category_code becomes "12".
			switch (type) {
			case Model_Class_COUPON.TYPE_CATEGORY:
				if (!StringUtils.mUtils.isEmptys(mClasstype_
						.getCategray_c_txt())) {
					if (mClasstype_.getCategray_c_txt().equals(
							"\u5168\u90e8")) {
						if (!StringUtils.mUtils.isEmptys(mClasstype_
								.getCategray_f_txt())) {
							if (mClasstype_.getCategray_f_txt().equals(
									"\u5168\u90e8")) {
								tv_categry.setText("\u7c7b\u522b");
								category_code = "";
							} else {
								tv_categry.setText(mClasstype_
										.getCategray_f_txt());
								// This yields the same string as String.valueOf of the parent
								// category code.
								category_code = new StringBuilder(
										String.valueOf(mClasstype_
												.getCategrayCode_f()))
										.toString();
							}
						}
					} else {
						tv_categry.setText(mClasstype_.getCategray_c_txt());
						category_code = new StringBuilder(String
								.valueOf(mClasstype_.getCategrayCode_c()))
								.toString();
					}
				}
				break;
			case Model_Class_COUPON.TYPE_LOCATION:
				if (!StringUtils.mUtils.isEmptys(mClasstype_
						.getLocation_c_txt())) {
					if (mClasstype_.getLocation_c_txt().equals(
							"\u5168\u90e8")) {
						// Unlike the category case, the parent location text is not checked for
						// empty before equals is called.
						if (mClasstype_.getLocation_f_txt().equals(
								"\u5168\u90e8")) {
							tv_location.setText("\u5168\u57ce");
							area_code = "";
						} else {
							tv_location.setText(mClasstype_.getLocation_f_txt());
							area_code = new StringBuilder(
									String.valueOf(mClasstype_
											.getLocationCode_f())).toString();
						}
					} else {
						tv_location.setText(mClasstype_.getLocation_c_txt());
						area_code = String.valueOf(mClasstype_.getLocationCode_c());
					}
				}
				break;
			case Model_Class_COUPON.TYPE_ORDER:
				if (!StringUtils.mUtils.isEmptys(mClasstype_.getOrder_f_txt())) {
					if (mClasstype_.getOrder_f_txt()
							.equals("\u9ed8\u8ba4")) {
						tv_order.setText("\u6392\u5e8f");
						// Both branches take the order code from getOrderCode_f; only the tab
						// label differs.
						order_code = mClasstype_.getOrderCode_f();
					} else {
						tv_order.setText(mClasstype_.getOrder_f_txt());
						order_code = mClasstype_.getOrderCode_f();
					}
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Handles taps on the three tab containers. It highlights the tapped tab and stores its type
	 * in mClasstype_, then shows the popup. For category and location it also asks
	 * RequestCategoryHelp to check how old the cached category or area data is.
	 */
	class MyMenuClickListener implements View.OnClickListener {

		public MyMenuClickListener() {
			super();
		}

		@Override
		public void onClick(View v) {
			// Stays -1 for any other view id, and that -1 is still written into mClasstype_.
			int type = -1;
			switch (v.getId()) {
			case R.id.linLay_category:
				tv_categry.setSelected(true);
				type = Model_Class_COUPON.TYPE_CATEGORY;
				break;
			case R.id.linLay_location:
				tv_location.setSelected(true);
				type = Model_Class_COUPON.TYPE_LOCATION;
				break;
			case R.id.linLay_order:
				tv_order.setSelected(true);
				type = Model_Class_COUPON.TYPE_ORDER;
				break;

			default:
				break;
			}

			if (mClasstype_ == null) {
				mClasstype_ = new Classtype_();
				mClasstype_.setType(type);

			} else {
				mClasstype_.setType(type);
			}
			PopWindowsCategoryHelp popCategoryHelp = PopWindowsCategoryHelp
					.getInstant(app);
			popCategoryHelp.setmCategoryFragment_(TCEventFragment.this);
			popCategoryHelp.initPopWindows(mContext, linLay_group,
					5);
			if (type == Model_Class_COUPON.TYPE_CATEGORY) {
				RequestCategoryHelp.mUtils.CheckCategoryCacheTime(mAbsHttpHelp,
						mContext);

			} else if (type == Model_Class_COUPON.TYPE_LOCATION) {

				RequestCategoryHelp.mUtils
						.CheckAreaCacheTime(mAbsHttpHelp, mContext);
			}
		}
	}

	@Override
	public void onDismiss() {
		// Clears every tab highlight when the popup closes.
		initMenuState();
	}

	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		// attachToRoot is false, so the base class decides where the returned view is placed.
		return inflater.inflate(R.layout.category_pull_listview, container,
				false);
	}

	@Override
	public ListAdapter getAdapter(List<ActivityBean> mLists) {
		// The list argument is not used; the adapter comes from the adapter manager and is kept
		// for item clicks and the addData and clearData calls.
		mAdapter = mAdapterManager.getTCEventAdapter(mContext, mResources);
		return mAdapter;
	}

	@Override
	public boolean isLoad() {
		return true;
	}

	@Override
	public void requestData(Handler mHandler, int Page, int state,
			List<ActivityBean> mLists) {
		// The page number and state come from the base class, and state is handed to the request
		// along with mHandler.
		mAbsHttpHelp.requestRobActivityList(mHandler, mLists,
				getListParams(Page), ActivityBean.class, state);
	}

	@Override
	public void addData(List<ActivityBean> mLists, boolean isRefresh) {
		mAdapter.addData(mLists, isRefresh);
	}

	@Override
	public void clearData(boolean isRefresh) {
		mAdapter.clearData(isRefresh);
	}

	@Override
	public Object OnClick(int type) {
		return super.OnClick(type);
	}

	@Override
	public View addHeadView() {
		// Returning null means no header view is added to the list.
		return null;
	}
}
