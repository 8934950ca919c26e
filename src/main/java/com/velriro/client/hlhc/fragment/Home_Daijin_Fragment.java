/*
 * Supplies the coupon-specific hooks that BaseListFragment calls: the layout, a CouponListAdapter
 * set to type 1, the request call and its parameters. requestData asks for one page of coupons
 * with status 1, 20 per page and order 0,0, passing on the handler and state code it is given.
 * addData and clearData hand rows straight to the adapter. Tapping a row opens the coupon detail
 * screen with that coupon's id.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.CouponDetailActivity;
import com.velriro.client.hlhc.adapter.CouponListAdapter;
import com.velriro.client.hlhc.base.BaseListFragment;
import com.velriro.client.hlhc.bean.CouponBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 首页代金券
 *
 */
public class Home_Daijin_Fragment extends BaseListFragment<CouponBean>{
	private CouponListAdapter mAdapter;
	public static Home_Daijin_Fragment newInstance() {
		Home_Daijin_Fragment mFragment=new Home_Daijin_Fragment();
		return mFragment;
	}
	
	@Override
	public void findBiyid() {
		
	}

	@Override
	public void setListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,long arg3) {
				Intent mIntent=new Intent(mContext, CouponDetailActivity.class);
				// List positions run one ahead of adapter positions, so pos-1 picks the coupon;
				// only its id is passed on.
				mIntent.putExtra("id", ((CouponBean)mAdapter.getItem(pos-1)).getCouponid());
				startActivity(mIntent);
			}
		});
	}

	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.common_pull_listview, container, false);
	}

	@Override
	public ListAdapter getAdapter(List<CouponBean> mLists) {
		// A new adapter is built on each call and kept in mAdapter, which addData, clearData and
		// the click listener all rely on.
		mAdapter=new CouponListAdapter(mContext);
		mAdapter.setType(1);
		return mAdapter;
	}

	@Override
	public boolean isLoad() {
		return true;
	}

	@Override
	public void setData() {
		
	}

	@Override
	public void requestData(Handler mHandler, int Page, int state,List<CouponBean> mLists) {
		mAbsHttpHelp.requesaHome_dajinList(mHandler, mLists, getListParams(Page), CouponBean.class, state);
	}
	private List<NameValuePair> getListParams(int page) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Fixed query: status 1, 20 rows per page, order 0,0; only the page number varies between
		// calls.
		params.add(new BasicNameValuePair("status", "1"));
		params.add(new BasicNameValuePair("pageNo", page+""));
		params.add(new BasicNameValuePair("pageSize", "20"));
		params.add(new BasicNameValuePair("order", "0,0"));
		return params;
	}

	@Override
	public void addData(List<CouponBean> mLists, boolean isRefresh) {
		mAdapter.addData(mLists, isRefresh);
	}

	@Override
	public void clearData(boolean isRefresh) {
		mAdapter.clearData(isRefresh);
	}

	@Override
	public View addHeadView() {
		return null;
	}

	@Override
	public Object OnClick() {
		return super.OnClick();
	}

}
