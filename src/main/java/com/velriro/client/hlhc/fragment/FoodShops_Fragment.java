/*
 * Lists food shops through the base list fragment, supplying its layout, adapter and page request,
 * with 20 shops per page. setData schedules the first refresh 100 ms after setup, and tapping a
 * row opens GPZDetailActivity for that shop. The adapter created in getAdapter is the one addData,
 * clearData and the click listener use, so it has to exist before results arrive.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.GPZDetailActivity;
import com.velriro.client.hlhc.activity.SearchActivity;
import com.velriro.client.hlhc.adapter.GpzListViewAdapter;
import com.velriro.client.hlhc.base.BaseListFragment;
import com.velriro.client.hlhc.bean.Commonbean;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FoodShops_Fragment extends BaseListFragment<Commonbean> {

	private static final String TYPE = "type";
	private int type = -1;
	private boolean isFirst = false;
	private GpzListViewAdapter mAdapter;

	public static FoodShops_Fragment newInstance(int type) {
		FoodShops_Fragment mFragment = new FoodShops_Fragment();

		Bundle mBundle = new Bundle();
		mBundle.putInt(TYPE, type);
		mFragment.setArguments(mBundle);
		return mFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getArguments().getInt(TYPE);
	}

	@Override
	public void findBiyid() {
	}

	@Override
	public void setListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				Intent mIntent = new Intent(mContext, GPZDetailActivity.class);
				mIntent.putExtra("type", 301);
				// The adapter index is pos - 1, so list position 1 maps to the first shop; the
				// bean travels with type 301.
				mIntent.putExtra("bean", (Commonbean) mAdapter.getItem(pos - 1));
				startActivity(mIntent);
			}
		});
	}

	@Override
	public void setData() {
		// 拉动listview
		mHandler.postDelayed(new Runnable() {
			public void run() {
				ReFreshDate();
			}
		}, 100);
	}

	private List<NameValuePair> getListParams(int index) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The page number comes from the caller; page size and sort order are fixed for every
		// request.
		params.add(new BasicNameValuePair("pageNo", "" + index));
		params.add(new BasicNameValuePair("pageSize", "20"));
		params.add(new BasicNameValuePair("order", "0,0"));
		return params;
	}

	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.common_pull_listview, container, false);
	}

	@Override
	public ListAdapter getAdapter(List<Commonbean> mLists) {
		// The mLists argument is not passed to the adapter; rows reach it later through addData.
		mAdapter = new GpzListViewAdapter(mContext, 0, app);
		return mAdapter;
	}

	@Override
	public boolean isLoad() {
		return true;
	}

	@Override
	public void requestData(Handler mHandler, int Page, int state, List<Commonbean> mLists) {
		// Page and state are passed through unchanged to requesaIndexMeishiShop along with the
		// shared result list.
		mAbsHttpHelp.requesaIndexMeishiShop(mHandler, mLists, getListParams(Page), Commonbean.class, state);
	}

	@Override
	public void addData(List<Commonbean> mLists, boolean isRefresh) {
		mAdapter.addData(mLists, isRefresh);
	}

	@Override
	public void clearData(boolean isRefresh) {
		mAdapter.clearData(isRefresh);
	}

	/**
	 * 加载头布局
	 */
	@Override
	public View addHeadView() {
		return null;
	}

	/**
	 * 加载尾布局
	 */
	@Override
	protected View addFootView() {
		return null;
	}

	@Override
	public Object OnClick() {
		// Opens SearchActivity with type 0, then still returns the base class's OnClick result.
		Intent mIntent = new Intent(mContext, SearchActivity.class);
		mIntent.putExtra("type", 0);
		startActivity(mIntent);
		return super.OnClick();
	}

}
