/*
 * Shows a paged list of Commonbean items in a GpzListViewAdapter. BaseListFragment calls
 * requestData with a page number and a state code, and the results come back through addData and
 * clearData. Both of those rely on mAdapter, which getAdapter creates. Tapping a row opens
 * GPZDetailActivity with type 301 and the row's item.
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
import com.velriro.client.hlhc.activity.GPZDetailActivity;
import com.velriro.client.hlhc.adapter.GpzListViewAdapter;
import com.velriro.client.hlhc.base.BaseListFragment;
import com.velriro.client.hlhc.bean.Commonbean;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Home_shangchao_Fragment extends BaseListFragment<Commonbean> {

	public static Home_shangchao_Fragment newInstance() {
		Home_shangchao_Fragment f = new Home_shangchao_Fragment();
		return f;
	}

	private GpzListViewAdapter mAdapter = null;

	@Override
	public void findBiyid() {
		
	}

	@Override
	public void setListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int pos, long id) {
				Intent mIntent = new Intent(mContext, GPZDetailActivity.class);
				mIntent.putExtra("type", 301);
				// The adapter index is one below the list position, so position 1 maps to the
				// adapter's first item.
				mIntent.putExtra("bean", (Commonbean) mAdapter.getItem(pos - 1));
				startActivity(mIntent);
			}

		});
	}

	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.common_pull_listview, container, false);
	}

	@Override
	public void setData() {

	}

	@Override
	public View addHeadView() {
		return null;
	}

	@Override
	public ListAdapter getAdapter(List<Commonbean> mLists) {
		// The list passed in is not given to the adapter; rows arrive later through addData.
		mAdapter = new GpzListViewAdapter(mContext,
				101, app);
		return mAdapter;
	}

	@Override
	public boolean isLoad() {
		return true;
	}

	@Override
	public void requestData(Handler mHandler, int Page, int state,
			List<Commonbean> mLists) {
		// state is passed on as the reply code for mHandler, and Page becomes pageNo.
		mAbsHttpHelp.requesaHome_dianshangList(mHandler, mLists,
				getListParams(Page), Commonbean.class, state);
	}

	/**
	 * 列表请求参数
	 * 
	 * @param index
	 * @return
	 */
	private List<NameValuePair> getListParams(int index) {
		// Fixed filters plus paging: Page 2 gives pageNo "2" with 20 rows per page, status "1",
		// shopType "1" and order "0,0".
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("status", 1 + ""));
		params.add(new BasicNameValuePair("shopType", "1"));
		params.add(new BasicNameValuePair("pageNo", index + ""));
		params.add(new BasicNameValuePair("pageSize", 20 + ""));
		params.add(new BasicNameValuePair("order", 0 + "," + 0));
		return params;
	}

	@Override
	public void addData(List<Commonbean> mLists, boolean isRefresh) {
		mAdapter.addData(mLists, isRefresh);
	}

	@Override
	public void clearData(boolean isRefresh) {
		mAdapter.clearData(isRefresh);
	}
}
