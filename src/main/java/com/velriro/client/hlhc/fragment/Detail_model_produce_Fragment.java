/*
 * Lists a shop's products on top of BaseListFragment, which drives paging and calls back into this
 * class for the layout, the adapter, each page request and the add and clear steps. Tapping a
 * product with no outside link opens ProduceDetailActivity. Tapping one that has a link opens that
 * link in the browser.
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
import com.velriro.client.hlhc.activity.ProduceDetailActivity;
import com.velriro.client.hlhc.base.AbsCommonAdapter;
import com.velriro.client.hlhc.base.BaseListFragment;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Detail_model_produce_Fragment extends BaseListFragment<Commonbean> {
	private int type = -1;
	private Commonbean mCommonbean;
	private static final String TYPE = "type";
	private AbsCommonAdapter<Commonbean> mAdapter = null;

	public static Detail_model_produce_Fragment newInstance(int type, BaseBean mBean) {
		Detail_model_produce_Fragment fragment = new Detail_model_produce_Fragment();
		Bundle args = new Bundle();
		args.putInt(TYPE, type);
		if (mBean != null) {
			args.putSerializable("bean", mBean);
		}
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle mBundle = getArguments();
		// newInstance must be given a Commonbean, because it is cast here and its id is sent with
		// every request.
		if (mBundle != null) {
			type = mBundle.getInt(TYPE);
			mCommonbean = (Commonbean) mBundle.getSerializable("bean");
		}
	}

	@Override
	public void findBiyid() {
	}

	/**
	 * 初始化Listener
	 */
	@Override
	public void setListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list view's position is shifted down by one before indexing the adapter, so
				// a click at position 1 reads adapter item 0.
				Commonbean mBean = mAdapter.getItem(position - 1);
				if (mBean != null && StringUtils.mUtils.isEmptys(mBean.getOutLinkerUrl())) {
					Intent mIntent = new Intent(mContext, ProduceDetailActivity.class);
					mIntent.putExtra("bean", mBean);
					startActivity(mIntent);
				} else if (mBean != null) {
					Tools.tools.toBrowser(mContext, mBean.getOutLinkerUrl());
				}
			}
		});
	}

	/**
	 * 获取数据
	 */
	@Override
	public void setData() {
	}

	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.common_pull_listview, container, false);
	}

	@Override
	public ListAdapter getAdapter(List<Commonbean> mLists) {
		// mAdapter is assigned only here. addData, clearData and item clicks therefore depend on
		// the base class calling getAdapter first.
		mAdapter = mAdapterManager.getTTTJAdapter(mContext, mResources);
		return mAdapter;
	}

	@Override
	public boolean isLoad() {
		return true;
	}

	@Override
	public void requestData(Handler mHandler, int page, int state, List<Commonbean> mLists) {
		// The page from the base class becomes pageNo. The state is passed unchanged to the helper
		// together with the base class's handler.
		mAbsHttpHelp.requestGPZProcuctList(mHandler, mLists, getListParams(page), Commonbean.class, state);
	}

	@Override
	public void addData(List<Commonbean> mLists, boolean isRefresh) {
		mAdapter.addData(mLists, isRefresh);
	}

	@Override
	public View addHeadView() {
		return null;
	}

	@Override
	public void clearData(boolean isRefresh) {
		mAdapter.clearData(isRefresh);
	}

	private List<NameValuePair> getListParams(int index) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("shopId", String.valueOf(mCommonbean.getId())));
		params.add(new BasicNameValuePair("pageNo", String.valueOf(index)));
		// Every page request carries a fixed pageSize of 20, whatever page index is asked for.
		params.add(new BasicNameValuePair("pageSize", "20"));
		return params;
	}
}
