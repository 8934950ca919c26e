/*
 * Lists coupons in a pull-to-refresh list, 10 per page, optionally filtered by category. Only the
 * first request after the first ReFreshDate carries the device coordinates. changeCategory picks
 * the category code and triggers a manual pull refresh. getListParams turns PAGENO, category_code
 * and the one-shot isDefaultOrder flag into request parameters, and mHandler updates the adapter
 * and PAGENO from the shared mList. Tapping a row opens CouponDetailActivity with that coupon's
 * id.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.CouponDetailActivity;
import com.velriro.client.hlhc.adapter.CouponListAdapter;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.bean.Classtype_;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.bean.CouponBean;
import com.velriro.client.hlhc.interfaces.CategoryFragment_;
import com.velriro.client.hlhc.pop.Model_Class_COUPON;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SingleLayoutListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Near_coupon_Fragment extends BaseFragment implements
		SingleLayoutListView.OnRefreshListener,
		SingleLayoutListView.OnLoadMoreListener, CategoryFragment_ {

	public static final int PAGESIZE = 10;
	public int PAGENO = 0;
	private static final String TYPE = "type";
	/**
	 * Read from the arguments in onCreate; it is -1 only before then.
	 */
	private int type = -1;
	private CouponListAdapter mAdapter;
	private SingleLayoutListView mListView;
	/**
	 * Created in findBiyid, handed to the request helper, and then passed to the adapter on
	 * success.
	 */
	private List<CouponBean> mList = null;
	private boolean isFirst;
	private Commonbean mCommonbean;
	/**
	 * Category filter, sent as cateId. Null or empty means no filter is sent; changeCategory sets
	 * it.
	 */
	private String category_code;
	private Classtype_ mClasstype_;
	/**
	 * 附近
	 */
	private boolean isDefaultOrder = false;

	/*****************************************************************************
	 * initWidgets 相关
	 ****************************************************************************/

	/**
	 * 实例化
	 * 
	 * @param type
	 * @param mBean
	 * @return
	 */
	public static Near_coupon_Fragment newInstance(int type, BaseBean mBean) {
		Near_coupon_Fragment fragment = new Near_coupon_Fragment();
		Bundle bundle = new Bundle();
		// A null bean is left out, so onCreate then reads null for mCommonbean.
		if (mBean != null) {
			bundle.putSerializable("bean", mBean);
		}
		bundle.putInt(TYPE, type);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getArguments().getInt(TYPE);
		// The bean is read back as a Commonbean.
		mCommonbean = (Commonbean) getArguments().getSerializable("bean");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Built once and reused. The setup order matters because setListener uses the mListView
		// that findBiyid creates.
		if (view == null) {
			view = inflater.inflate(R.layout.common_pull_listview, container,
					false);
			findBiyid();
			setListener();
			setData();
		}
		// Detached from any old parent, since Android will not add a view that already has one.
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
			public void onItemClick(AdapterView<?> parent, View arg1, int pos,
					long arg3) {
				Intent mIntent = new Intent(mContext,
						CouponDetailActivity.class);
				// pos - 1 maps list position 1 to adapter item 0.
				mIntent.putExtra("id",
						((CouponBean) mAdapter.getItem(pos - 1)).getCouponid());
				startActivity(mIntent);
			}
		});
	}

	@Override
	public void setData() {
	}

	/*****************************************************************************
	 * onLoadMore or onRefresh
	 ****************************************************************************/
	@Override
	public void onLoadMore() {
		// Example: after a refresh PAGENO is 0, so this requests page 1. Only a successful 202
		// reply raises PAGENO, so a failure requests the same page again.
		mAbsHttpHelp.requestCouponList(mHandler, mList,
				getListParams(PAGENO + 1), CouponBean.class, 202);
	}

	@Override
	public void onRefresh() {
		mAbsHttpHelp.requestCouponList(mHandler, mList, getListParams(0),
				CouponBean.class, 201);
	}

	private List<NameValuePair> getListParams(int index) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("pageNo", index + ""));
		params.add(new BasicNameValuePair("pageSize", PAGESIZE + ""));
		// Example: with category_code "12" the request carries cateId 12. After the 全部 choice the
		// code is empty and no cateId is sent.
		if (!TextUtils.isEmpty(category_code)) {
			params.add(new BasicNameValuePair("cateId", category_code));
		}
		// The flag is cleared as soon as it is read, so the coordinates go only with the first
		// request built after ReFreshDate, whether that request is a refresh or a load-more.
		if (isDefaultOrder) {
			isDefaultOrder = false;
			params.add(new BasicNameValuePair("longitude",
					app.lontitude + ""));
			params.add(new BasicNameValuePair("latitude", app.latitude + ""));
		}
		return params;
	}

	@Override
	public void ReFreshDate() {
		super.ReFreshDate();
		// Only the first call sets the flag and posts a manual pull refresh 100 ms later.
		if (!isFirst) {
			isFirst = true;
			isDefaultOrder = true;
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mListView.pull2RefreshManually();
				}
			}, 100);
		}
	}

	/**
	 * 类型切换监听
	 */
	@Override
	public void changeCategory(int type, String title, int pos,
			Classtype_ classtype) {
		mClasstype_ = classtype;
		// A child text of 全部 defers to the parent: a parent of 全部 gives an empty code, meaning no
		// filter, and any other parent gives the parent code. Any other child text uses the child
		// code. If the text being checked is empty, category_code keeps its previous value.
		if (!StringUtils.mUtils.isEmptys(mClasstype_.getCategray_c_txt())) {
			if (mClasstype_.getCategray_c_txt().equals("全部")) {
				if (!StringUtils.mUtils.isEmptys(mClasstype_.getCategray_f_txt())) {
					if (mClasstype_.getCategray_f_txt().equals("全部")) {
						category_code = "";
					} else {
						category_code = mClasstype_.getCategrayCode_f() + "";
					}
				}
			} else {
				category_code = mClasstype_.getCategrayCode_c() + "";
			}
		}
		// The list is scrolled to the top and pull-refreshed 100 ms later, whether or not the code
		// changed.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				mListView.setSelection(0);
				mListView.pull2RefreshManually();
			}
		}, 100);
	}
	/**
	 * 获取类型单例
	 */
	@Override
	public Classtype_ getClassType() {
		// One instance is reused. Its type is forced to TYPE_CATEGORY on every call, even when
		// changeCategory supplied it.
		if (null == mClasstype_) {
			mClasstype_ = new Classtype_();
			mClasstype_.setType(Model_Class_COUPON.TYPE_CATEGORY);
		} else {
			mClasstype_.setType(Model_Class_COUPON.TYPE_CATEGORY);
		}
		return mClasstype_;
	}

	/*****************************************************************************
	 * OthererClass 相关
	 ****************************************************************************/

	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			String mString = null;
			switch (msg.what) {
			case 10:
				mString = "可能网络有异常";
				break;
			case 14:
				mString = "解析数据异常！";
				break;
			case 13:
				// A code 13 reply to a refresh empties the list before the bottom-reached toast.
				if (msg.arg1 == 201) {
					mAdapter.clearData(true);
				}
				mString = "已经到底了！";
				break;
			// 刷新
			case 201:
				if (mAdapter != null) {
					// Refresh passes false and load-more passes true as the second argument.
					mAdapter.addData(mList, false);
				}
				PAGENO = 0;
				break;
			// 加载更多
			case 202:
				if (mAdapter != null) {
					mAdapter.addData(mList, true);
				}
				PAGENO++;
				break;
			}
			// Both completions run for every message, so the indicator of whichever request is
			// pending stops.
			if (mListView != null) {
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
			}
			if (mString != null) {
				ToasUtils.Utils.showTxt(mContext, mString);
			}
			return false;
		}
	});
}
