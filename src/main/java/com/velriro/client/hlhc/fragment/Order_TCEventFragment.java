/*
 * Shows a paged list of package-event orders for the signed-in member and opens a detail screen
 * when a row is tapped. The type argument read in onCreate picks the status filter that getParams
 * adds. requestData fetches a page through mAbsHttpHelp with those parameters. getAdapter creates
 * mAdapter, which addData, clearData and the click listener then use, so getAdapter must run
 * before them.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_txt;
import com.velriro.client.hlhc.adapter.OrderTcEventListAdapter;
import com.velriro.client.hlhc.base.BaseListFragment;
import com.velriro.client.hlhc.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 
 * <p>
 * Description:套餐活动订单列表
 * </p>
 * 
 */
public class Order_TCEventFragment extends BaseListFragment<OrderBean> {

	/**
	 * Status filter chosen by the caller, 1 to 4 as listed in getParams. It stays 0 when no
	 * arguments bundle is given, and then no status filter is sent.
	 */
	private int type;
	private OrderTcEventListAdapter mAdapter;

	@Override
    public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    Bundle mBundle=getArguments();
	    if (mBundle!=null) {
		    // A missing key defaults to 1, the in-progress filter.
		    type = mBundle.getInt("type",1);
	    }
    }

	@Override
	public void findBiyid() {
	}

	@Override
	public void setListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int pos, long id) {
				if(mAdapter==null){
					return;
				}
				// Shifts the clicked position back by one, so list position 1 maps to adapter item
				// 0.
				OrderBean mBean = (OrderBean) mAdapter.getItem(pos-1);
				if(mBean==null)
					return;
				goActivityForBundleBean(FragmentManagerActivity_txt.class,
						FragmentManagerActivity_txt.TYPE_ORDER_TCEVENT, null,  mBean);
			}
		});

	}

	@Override
	public void setData() {

	}

	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return mInflater.inflate(R.layout.common_pull_listview, container,
				false);
	}

	@Override
	public ListAdapter getAdapter(List<OrderBean> mLists) {
		// The passed list is not given to the adapter; rows arrive later through addData. This
		// assignment is what addData, clearData and the click listener read.
		mAdapter=new OrderTcEventListAdapter(mContext);
		return mAdapter;
	}

	@Override
	public boolean isLoad() {
		return true;
	}

	@Override
	public void requestData(Handler mHandler, int Page, int state,
			List<OrderBean> mLists) {
		mAbsHttpHelp.requesOrderList(mHandler, mLists, getParams(type,Page),
				OrderBean.class, state);
	}

	private List<NameValuePair> getParams(int type,int Page) {
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		// The member id is read from app.info each time a page is requested, so a member must be
		// present then.
		params.add(new BasicNameValuePair("memberId", Integer.toString(app.info.getMember().getId())));
		// type is always 3 for this list and pages hold 20 rows. The status filter added below is
		// separate from this type value.
		params.add(new BasicNameValuePair("type", "3"));
		params.add(new BasicNameValuePair("pageNo",  Page+""));
		params.add(new BasicNameValuePair("pageSize", "20"));
		params.add(new BasicNameValuePair("order", "0,0"));
//		1:进行中
//		2:待付款
//		3:待使用
//		4:已过期
		if(type==1){
			params.add(new BasicNameValuePair("payStatus", "1"));
			params.add(new BasicNameValuePair("useState", "0"));
		}else if(type==2){
			params.add(new BasicNameValuePair("payStatus", "0"));
		}else if(type==3){
			params.add(new BasicNameValuePair("useState", "1"));
		}else if(type==4){
			params.add(new BasicNameValuePair("overDate", "1"));
		}
		return params;
	}

	@Override
	public void addData(List<OrderBean> mLists, boolean isRefresh) {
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

}
