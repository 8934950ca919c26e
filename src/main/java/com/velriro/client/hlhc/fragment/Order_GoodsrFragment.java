/*
 * Lists the member's goods orders in a paged pull-down list, filtered by a tab type from the
 * arguments. BaseListFragment calls requestData with a page number and state. getParams builds the
 * query with item kind "2", and rows reach the adapter through addData and clearData. Tapping a
 * row opens the goods order detail screen with that row's bean.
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
import com.velriro.client.hlhc.adapter.OrderGoodsListAdapter;
import com.velriro.client.hlhc.base.BaseListFragment;
import com.velriro.client.hlhc.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Order_GoodsrFragment extends BaseListFragment<OrderBean> {
	private OrderGoodsListAdapter mAdapter;

	/**
	 * getInt returns 1 when the key is missing. With no arguments, type stays 0 and no status
	 * filter is added.
	 */
	private int type;// 订单类型
	
	public Order_GoodsrFragment() {
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle mBundle = getArguments();//获得从activity中传递过来的值
		if(mBundle != null){
			type = mBundle.getInt("type",1);
		}
	}

	@Override
	public void findBiyid() {}
	@Override
	public void setListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,long id) {
				if(mAdapter != null){
					// One is subtracted from the list position, so position 1 maps to adapter item
					// 0.
					OrderBean mBean = (OrderBean)mAdapter.getItem(pos - 1);
					if(mBean != null){
						// Detail screen type TYPE_ORDER_GOODS is used for goods orders.
						goActivityForBundleBean(FragmentManagerActivity_txt.class, FragmentManagerActivity_txt.TYPE_ORDER_GOODS, null,mBean);
					}
				}
			}
		});
	}

	@Override
	public void setData() {}

	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return mInflater.inflate(R.layout.common_pull_listview, container, false);
	}

	@Override
	public View addHeadView() {
		return null;
	}

	@Override
	public ListAdapter getAdapter(List<OrderBean> mLists) {
		// mLists is not used; rows arrive later through addData.
		mAdapter = new OrderGoodsListAdapter(mContext);
		return mAdapter;
	}

	@Override
	public boolean isLoad() {
		return true;
	}

	@Override
	public void requestData(Handler mHandler, int Page, int state,List<OrderBean> mLists) {
		mAbsHttpHelp.requesOrderList(mHandler, mLists, getParams(type,Page),OrderBean.class,state);
	}
	private List<NameValuePair> getParams(int type,int Page) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		// A logged-in member is required: getMember() is read without a null check, so a null
		// member throws NullPointerException here.
		params.add(new BasicNameValuePair("memberId",Integer.toString(app.info.getMember().getId())));
		// "2" fixes the list to goods orders.
		params.add(new BasicNameValuePair("type","2"));//状态1优惠券，2商品
		params.add(new BasicNameValuePair("pageNo",String.valueOf(Page)));//页数
		params.add(new BasicNameValuePair("pageSize","20"));//每页页数
		params.add(new BasicNameValuePair("order","0,0"));
		// Same tab mapping as the coupon list: 1 is paid and unused, 2 is unpaid, 3 is used, 4 is
		// expired. Any other value adds no filter.
		if(type == 1){
			params.add(new BasicNameValuePair("payStatus","1"));//1为已支付
			params.add(new BasicNameValuePair("useState","0"));//判断是否已点过 0为未点
		}else if(type == 2){
			params.add(new BasicNameValuePair("payStatus","0"));//0为未支付
		}else if(type == 3){
			params.add(new BasicNameValuePair("useState","1"));//0为未点 1为已点
		}else if(type == 4){
			params.add(new BasicNameValuePair("overDate","1"));//是否已过期 1为已过期
		}
		return params;
	}
	

	@Override
	public void addData(List<OrderBean> mLists, boolean isRefresh) {
		// isRefresh goes to the adapter, which decides whether to replace or append.
		mAdapter.addData(mLists, isRefresh);
	}

	@Override
	public void clearData(boolean isRefresh) {
		mAdapter.clearData(isRefresh);
	}

}
