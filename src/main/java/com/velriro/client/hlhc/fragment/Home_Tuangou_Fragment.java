/*
 * Shows a paged list of group-buy items, 20 per page with order 0,0, using an adapter from
 * mAdapterManager and no header. A tapped item with no outside link URL opens
 * ProduceDetailActivity with the item. An item that has such a URL opens in the browser instead.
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
import com.velriro.client.hlhc.activity.ProduceDetailActivity;
import com.velriro.client.hlhc.base.AbsCommonAdapter;
import com.velriro.client.hlhc.base.BaseListFragment;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Home_Tuangou_Fragment extends BaseListFragment<Commonbean> {
	private AbsCommonAdapter<Commonbean> mAdapter = null;
	private String  category_code,area_code, order_code;

	public static Home_Tuangou_Fragment newInstance() {
		Home_Tuangou_Fragment mFragment = new Home_Tuangou_Fragment();
		return mFragment;
	}

	@Override
	public void findBiyid() {
	}

	@Override
	public void setListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				// Here the position is offset by 1, so the first data row is at list position 1. A
				// null item does nothing.
				Commonbean mBean = mAdapter.getItem(pos - 1);
				if (mBean != null&&StringUtils.mUtils.isEmptys(mBean.getOutLinkerUrl())) {
					Intent mIntent = new Intent(mContext, ProduceDetailActivity.class);
					mIntent.putExtra("bean", mBean);
					startActivity(mIntent);
				} else if (mBean != null) {
					Tools.tools.toBrowser(mContext, mBean.getOutLinkerUrl());
				}
			}
		});
	}

	@Override
	public void setData() {
	}

	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.common_pull_listview,
				container, false);
	}

	@Override
	public ListAdapter getAdapter(List<Commonbean> mLists) {
		// The adapter comes ready-made from mAdapterManager. It is kept in mAdapter because
		// addData, clearData and the click listener all use it.
		mAdapter=mAdapterManager.getTGDHAdapter(mContext, mResources);		
		return mAdapter;
	}

	@Override
	public boolean isLoad() {
		return true;
	}

	@Override
	public void requestData(Handler mHandler, int page, int state,
			List<Commonbean> mLists) {
		mAbsHttpHelp.requesaHome_tuangouList(mHandler, mLists,
				getListParams(page), Commonbean.class, state);
		
	}
	private List<NameValuePair> getListParams(int page){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Page size is 20. The status and order values are fixed.
		params.add(new BasicNameValuePair("status","1"));
		params.add(new BasicNameValuePair("pageNo",page+""));
		params.add(new BasicNameValuePair("pageSize","20"));
		params.add(new BasicNameValuePair("order","0,0"));
		return params;
	}

	
	
	
	@Override
	public void addData(List<Commonbean> mLists, boolean isRefresh) {
		mAdapter.addData(mLists, isRefresh);
	}

	@Override
	public void clearData(boolean isCache) {
		// The flag is passed to the adapter unchanged.
		mAdapter.clearData(isCache);
	}
	@Override
	public View addHeadView() {
		return null;
	}

}
