/*
 * Supplies the shop-list hooks that BaseListFragment calls, for shops of type 2. It uses the same
 * GpzListViewAdapter in mode 101 as the shop-browsing screen. requestData asks for one page with
 * status 1, shopType 2, 20 per page and order 0,0, passing on the handler and state code it is
 * given. addData and clearData forward rows to the adapter. Tapping a row opens the shop detail
 * screen with the whole Commonbean and type 301.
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

/**
 * 首页电商
 *
 */
public class Home_Dianshang_Fragment extends BaseListFragment<Commonbean>{
	private GpzListViewAdapter mAdapter=null;
	public static Home_Dianshang_Fragment newInstance() {
		Home_Dianshang_Fragment f = new Home_Dianshang_Fragment();
		return f;
	}
	
	@Override
	public void findBiyid() {
		
	}

	@Override
	public void setListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,long arg3) {
				Intent mIntent=new Intent(mContext, GPZDetailActivity.class);
				mIntent.putExtra("type", 301);
				// List positions run one ahead of adapter positions, so pos-1 picks the shop
				// passed to the detail screen.
				mIntent.putExtra("bean", (Commonbean)mAdapter.getItem(pos-1));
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
	public ListAdapter getAdapter(List<Commonbean> mLists) {
		// A new adapter is built on each call and kept in mAdapter, which addData, clearData and
		// the click listener all rely on.
		mAdapter=new GpzListViewAdapter(mContext, 101, app);
		return mAdapter;
	}

	@Override
	public boolean isLoad() {
		return true;
	}

	@Override
	public void requestData(Handler mHandler, int Page, int state,List<Commonbean> mLists) {
		// Fetches the given page; the state code is passed on unchanged, so the base class can
		// tell a refresh result from a load-more result.
		mAbsHttpHelp.requesaHome_dianshangList(mHandler, mLists, getListParams(Page), Commonbean.class, state);
	}
	private List<NameValuePair> getListParams(int index) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Fixed query apart from pageNo: status 1, shopType 2, 20 rows per page, order 0,0.
		params.add(new BasicNameValuePair("status", "1"));
		params.add(new BasicNameValuePair("shopType", "2"));
		params.add(new BasicNameValuePair("pageNo", index+""));
		params.add(new BasicNameValuePair("pageSize", "20"));
		params.add(new BasicNameValuePair("order", "0,0"));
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

	@Override
	public View addHeadView() {
		return null;
	}

}
