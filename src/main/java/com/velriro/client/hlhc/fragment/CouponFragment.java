/*
 * Shows a paged, pull-to-refresh list of coupons that the user can narrow by category, area and
 * sort order from a filter bar above the list. Tapping a bar section opens a shared popup helper
 * that reports the choice back through changeCategory. That choice is written into the filter
 * fields, and getListParams reads those fields when building each page request. The Handler turns
 * the result codes into adapter updates, a page counter change and toasts. Tapping a coupon opens
 * its detail screen, and the search action opens the search screen with type 1.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import com.velriro.client.hlhc.activity.CouponDetailActivity;
import com.velriro.client.hlhc.activity.SearchActivity;
import com.velriro.client.hlhc.adapter.CouponListAdapter;
import com.velriro.client.hlhc.base.BaseListFragment;
import com.velriro.client.hlhc.bean.Classtype_;
import com.velriro.client.hlhc.bean.CouponBean;
import com.velriro.client.hlhc.interfaces.CategoryFragment_;
import com.velriro.client.hlhc.pop.Model_Class_COUPON;
import com.velriro.client.hlhc.pop.PopWindowsCategoryHelp;
import com.velriro.client.hlhc.utils.RequestCategoryHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 优惠券列表Fragment
 */
public class CouponFragment extends BaseListFragment<CouponBean> implements CategoryFragment_, PopupWindow.OnDismissListener {

	private LinearLayout linLay_group;
	private TextView tv_categry,tv_location,tv_order;
	
	/**
	 * Area and category filters start empty, meaning no filter: getListParams leaves out a
	 * parameter whose value is empty.
	 */
	private String area_code = "";
	private String category_code = "";
	/**
	 * The default sort is sent with every request until the user picks "默认", which clears it to ""
	 * rather than restoring this value.
	 */
	private String order_code = "4,0";
	
	/**
	 * Holds the current filter selection and is shared with the popup through getClassType; it
	 * stays null until the first filter tap.
	 */
	private Classtype_ mClasstype_;
	
	private CouponListAdapter mAdapter;

	/**
	 * Receives request results by message code and always ends both the refresh and load-more
	 * indicators, whatever the code.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			String strInfo = null;
			switch (msg.what) {
			case 10:
				strInfo = "可能网络有异常";
				break;
			case 13:
				// An empty result on a refresh (arg1 201) clears the list, so old coupons do not
				// stay under the new filter.
				if (msg.arg1 == 201)
					mAdapter.clearData(true);
				strInfo = "已经到底了！";
				break;
			case 14:
				strInfo = "解析数据异常！";
				break;
			// Case 201 passes false to addData and resets PAGENO to 0, while 202 passes true and
			// increments PAGENO. The next page number then counts from the last successful load.
			case 201:
				if (mAdapter != null)
					mAdapter.addData(mLists, false);
				PAGENO = 0;
				break;
			case 202:
				if (mAdapter != null)
					mAdapter.addData(mLists, true);
				PAGENO++;
				break;
			default:break;
			}
			if (strInfo != null)
				ToasUtils.Utils.showTxt(mContext, strInfo);
			if (mListView != null) {
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
			}
			return false;
		}
	});

	public static CouponFragment newInstance() {
		CouponFragment mFragment=new CouponFragment();
		return mFragment;
	}
	@Override
	public View setContext(LayoutInflater mInflater, ViewGroup viewGroup) {
		View view=mInflater.inflate(R.layout.category_pull_listview, viewGroup,false);
		return view;
		
	}	
	
	@Override
	public View addHeadView() {
		return null;
	}
	
	
	/**
	 * 初始化筛选栏控件
	 */
	@Override
	public void findBiyid() {
		tv_categry=(TextView) view.findViewById(R.id.tv_category);
		tv_location=(TextView) view.findViewById(R.id.tv_location);
		tv_order=(TextView) view.findViewById(R.id.tv_order);
		
		linLay_group=(LinearLayout) view.findViewById(R.id.linLay_group);
	}
	@Override
	public void setListener() {
		MyMenuClickListener menuClickListener=new MyMenuClickListener();
		((LinearLayout) view.findViewById(R.id.linLay_category)).setOnClickListener(menuClickListener);
		((LinearLayout) view.findViewById(R.id.linLay_location)).setOnClickListener(menuClickListener);
		((LinearLayout) view.findViewById(R.id.linLay_order)).setOnClickListener(menuClickListener);
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View arg1,
					int pos, long arg3) {
					// 列表带有下拉头，位置需减一
					Intent mIntent=new Intent(mContext,CouponDetailActivity.class);
					mIntent.putExtra("id", ((CouponBean)mAdapter.getItem(pos-1)).getCouponid());
					startActivity(mIntent);
			}
		});
	}
	@Override 
	public void setData() {
		// Starts the first load by triggering the list's pull-to-refresh 100 ms later on the main
		// thread, not straight away.
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mListView.pull2RefreshManually();
			}
		}, 100);
	}
	
	/**
	 * Builds the query for one page of 20 items. For example, with area code 12, no category and
	 * the default sort, it gives pageNo, pageSize=20, areaId=12 and order=4,0.
	 */
	private List<NameValuePair> getListParams(int requestPage){
		List<NameValuePair> mparams = new ArrayList<NameValuePair>();
			mparams.add(new BasicNameValuePair("pageNo", requestPage + ""));
			mparams.add(new BasicNameValuePair("pageSize", "20"));
			if (!TextUtils.isEmpty(category_code)) {
			mparams.add(new BasicNameValuePair("cateId", category_code));
			} 
			if (!TextUtils.isEmpty(area_code)) {
				mparams.add(new BasicNameValuePair("areaId", area_code));
			}
			if (!TextUtils.isEmpty(order_code)) {
				mparams.add(new BasicNameValuePair("order", order_code));
			}
	 return mparams;
	}
	
	
	/**
	 * Handles taps on the three filter sections. It records which one was tapped, highlights its
	 * label, and opens the popup anchored at the filter bar.
	 */
	class MyMenuClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// An id outside the three sections leaves the type at -1, and the popup is still
			// opened.
			int type=-1;
				switch (v.getId()) {
				case R.id.linLay_category:
					type=Model_Class_COUPON.TYPE_CATEGORY;
					tv_categry.setSelected(true);
					break;
				case R.id.linLay_location:
					type=Model_Class_COUPON.TYPE_LOCATION;
					tv_location.setSelected(true);
					break;
				case R.id.linLay_order:
					type=Model_Class_COUPON.TYPE_ORDER;
					tv_order.setSelected(true);
					break;
	            default:break;
			}
				if (mClasstype_ == null) {
					mClasstype_ = new Classtype_();
					mClasstype_.setType(type);
				}
				else {
					mClasstype_.setType(type);
				}
			// The helper is obtained from the application instance and is told to report to this
			// fragment, so changeCategory and getClassType are called here.
			PopWindowsCategoryHelp popCategoryHelp = PopWindowsCategoryHelp
					.getInstant(app);
			popCategoryHelp.setmCategoryFragment_(CouponFragment.this);
			popCategoryHelp
					.initPopWindows(mContext, linLay_group, 3);
			
			// 类别和区域数据需检查缓存是否过期
			if (type == Model_Class_COUPON.TYPE_CATEGORY) {
				RequestCategoryHelp.mUtils.CheckCategoryCacheTime(mAbsHttpHelp, mContext);
			} else if (type == Model_Class_COUPON.TYPE_LOCATION) {
				RequestCategoryHelp.mUtils.CheckAreaCacheTime(mAbsHttpHelp, mContext);	 
			}
		}
	}
	
	/**
	 * Popup callback. It stores the selection, resets all highlights, updates the tapped section's
	 * label and code, then scrolls to the top and refreshes after 100 ms so the new filters are
	 * used.
	 */
	@Override
	public void changeCategory(int type, String title, int pos, 
	            Classtype_ classtype) {
		mClasstype_ = classtype;
		initMenuState();
		setTabText(type);
		mHandler.postDelayed(new Runnable() {
			
			@Override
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
	
	private void initMenuState(){
		tv_categry.setSelected(false);
		tv_location.setSelected(false);
		tv_order.setSelected(false);
	}
	/**
	 * For category and location, a child text of "全部" falls back to the parent choice; if both are
	 * "全部", the default label is shown and the code is cleared. For example, child "全部" under a
	 * parent with code 5 sends cateId=5. Nothing changes when the child text is empty.
	 */
	private void setTabText(int type) { 
		if (mClasstype_ != null) {
			switch (type) {
			case Model_Class_COUPON.TYPE_CATEGORY:
				if (!StringUtils.mUtils.isEmptys(mClasstype_.getCategray_c_txt())) {
					if (mClasstype_.getCategray_c_txt().equals("全部")) {
						if (mClasstype_.getCategray_f_txt().equals("全部")) {
							tv_categry.setText("类别");
							category_code = "";
						} else {
							tv_categry.setText(mClasstype_.getCategray_f_txt());
							category_code = mClasstype_.getCategrayCode_f()+"";
						}

					} else {
						tv_categry.setText(mClasstype_.getCategray_c_txt());
						category_code = mClasstype_.getCategrayCode_c()+"";
					}
				}
				break;
			case Model_Class_COUPON.TYPE_LOCATION:
				if (!StringUtils.mUtils.isEmptys(mClasstype_.getLocation_c_txt())) {
					if (mClasstype_.getLocation_c_txt().equals("全部")) {
						if (mClasstype_.getLocation_f_txt().equals("全部")) {
							tv_location.setText("全城");
							area_code = "";
						} else {
							tv_location.setText(mClasstype_.getLocation_f_txt());
							area_code = mClasstype_.getLocationCode_f()+"";
						}
					} else {
						tv_location.setText(mClasstype_.getLocation_c_txt());
						area_code = mClasstype_.getLocationCode_c()+"";
					}
				}
				break;
			case Model_Class_COUPON.TYPE_ORDER:
				// Sort has one level. "默认" restores the "排序" label and drops the order parameter;
				// any other choice sends its code as it is.
				if (!StringUtils.mUtils.isEmptys(mClasstype_.getOrder_f_txt())) {
					if (mClasstype_.getOrder_f_txt().equals("默认")) {
						tv_order.setText("排序");
						order_code = "";
					} else {
						tv_order.setText(mClasstype_.getOrder_f_txt());
						order_code = mClasstype_.getOrderCode_f();
						
					}
				}
				break;
			default:break;
			}
		}
	}

	@Override
	public void onDismiss() {
		initMenuState();
	}
	@Override
	public ListAdapter getAdapter(List<CouponBean> mLists) {
		// The list argument is not used here; a fresh adapter in mode 1 is created and kept for
		// the Handler and for addData and clearData.
		mAdapter=new CouponListAdapter(mContext);
		mAdapter.setType(1);
		return mAdapter;
	}
	@Override
	public void requestData(Handler mHandler, int Page, int state, List<CouponBean> mLists) {
		mAbsHttpHelp.requestCouponList(mHandler, mLists, getListParams(Page), CouponBean.class, state);
	}
	@Override
	public void addData(List<CouponBean> mLists, boolean isRefresh) {
		mAdapter.addData(mLists, isRefresh);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Page analytics are reported under the name "MainActivity", paired with onPageStart in
		// onResume.
		MobclickAgent.onPageEnd("MainActivity");
	}
	
	@Override
	public void clearData(boolean isRefresh) {
		mAdapter.clearData(isRefresh);
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainActivity");
	}
	
	@Override
	public boolean isLoad() {
		return true;
	}
	
	@Override
	public Object OnClick() {
		// Opens search with type 1 before returning the base class result.
		Intent mIntent=new Intent(mContext,SearchActivity.class);
		mIntent.putExtra("type", 1);
		startActivity(mIntent);
		return super.OnClick();
	}
	
}
