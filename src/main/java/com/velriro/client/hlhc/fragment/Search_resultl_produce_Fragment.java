/*
 * Shows product search results (type "3") in a pull-to-refresh list that lays out several items
 * per row by wrapping ProduceListAdapter in a MultiItemRowListAdapter. Request replies go to a
 * static MyHandler, which holds the adapter, the list view and the shared result list, and keeps
 * its own PAGENO for paging. findBiyid must create the list and the adapter before the handler,
 * because the handler captures them when it is built. ReFreshDate throttles repeat searches for
 * the same keyword to once every 180 s. Item clicks come through the inner adapter and open
 * ProduceDetailActivity.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.ProduceDetailActivity;
import com.velriro.client.hlhc.adapter.ProduceListAdapter;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.MultiItemRowListAdapter;
import com.velriro.client.hlhc.widget.SingleLayoutListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Search_resultl_produce_Fragment extends BaseFragment implements SingleLayoutListView.OnRefreshListener,SingleLayoutListView.OnLoadMoreListener{
	private static final String TYPE = "type";
	private SingleLayoutListView mListView;
	private ProduceListAdapter mAdapter	= null;
	private int type	= -1;
	private List<Commonbean> mList	= null;
	private Commonbean mCommonbean;
	
	public  static Search_resultl_produce_Fragment newInstance(int type,BaseBean mBean){
		Search_resultl_produce_Fragment f = new Search_resultl_produce_Fragment();
		Bundle b = new Bundle();
		b.putInt(TYPE, type);
		if(mBean!=null){
			b.putSerializable("bean", mBean);
		}
		f.setArguments(b);
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments must come from newInstance, because getArguments() returns null without
		// them. The bean may be null when none was passed.
		type = getArguments().getInt(TYPE);
		mCommonbean	= (Commonbean) getArguments().getSerializable("bean");
	}	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.common_pull_listview, null);
			initTopBar();
			findBiyid();
			setListener();
			setData();
		}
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
		mList	= new ArrayList<Commonbean>();
		initListView();
		// This runs after initListView so the handler receives the real adapter and list view
		// rather than nulls.
		mHandler	= new MyHandler(getActivity(),mAdapter,mListView,mList);
	}
	
	private void initListView() {
		mListView =(SingleLayoutListView)view. findViewById(R.id.mListView);
		mAdapter	= new ProduceListAdapter(mContext);
		// show several products per row
		int spacing = (int) getResources().getDimension(R.dimen.spacing);
        int itemsPerRow = getResources().getInteger(R.integer.items_per_row);
        MultiItemRowListAdapter wrapperAdapter = new MultiItemRowListAdapter(
                mContext, mAdapter, itemsPerRow, spacing);
		mListView.setAdapter(wrapperAdapter);
		mListView.setCanLoadMore(true);
		mListView.setCanRefresh(true);
		mListView.setAutoLoadMore(app.isLoadMore);
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadListener(this);
	}

	@Override
	public void setListener() {
		// The listener is set on the inner adapter, so pos indexes ProduceListAdapter directly,
		// with no header offset.
		mAdapter.setmOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,long arg3) {
				Intent mIntent = new Intent(mContext,ProduceDetailActivity.class);
				mIntent.putExtra("bean", (Commonbean)mAdapter.getItem(pos));
				startActivity(mIntent);
			}
		});

	}

	@Override
	public void setData() {

	}
	
	@Override
	public void onLoadMore() {
		// Paging state lives in MyHandler, so the next page is the handler's PAGENO+1. mHandler
		// exists only after findBiyid has run.
		mAbsHttpHelp.requestSearch(mHandler, mList,
				getListParams(mHandler.PAGENO+1),
				Commonbean.class,
				202
				);
	}

	@Override
	public void onRefresh() {
		mAbsHttpHelp.requestSearch(mHandler, mList,
				getListParams(0),
				Commonbean.class,
				201
				);
	}
	
	private List<NameValuePair> getListParams(int index) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("pageNo", index + ""));
		// The page size comes from MyHandler.PAGESIZE (10), and type "3" selects product results.
		params.add(new BasicNameValuePair("pageSize", MyHandler.PAGESIZE + ""));
		params.add(new BasicNameValuePair("type", "3"));
		params.add(new BasicNameValuePair("searchKeyword",input));
		return params;
	}
	
	private MyHandler mHandler	= null;
	/**
	 * The class is static, so queued messages do not keep the fragment alive. The activity is held
	 * weakly, so toasts get their context from mActivity.get().
	 */
	static class MyHandler extends Handler{
		public static final int PAGESIZE = 10;
		private ProduceListAdapter mAdapter	=	null;
		private SingleLayoutListView mListView;
		public int PAGENO = 0;
		private List<Commonbean> mLists;
		WeakReference<FragmentActivity> mActivity;
		public MyHandler(FragmentActivity activity,ProduceListAdapter mAdapter,SingleLayoutListView mListView,List<Commonbean> mLists) {
			mActivity	= new WeakReference<FragmentActivity>(activity);
			this.mAdapter	= mAdapter;
			this.mListView	=mListView;
			this.mLists	= mLists;
		}
		
		@Override
		public void handleMessage(Message message) {
			String msg	= null;
			switch (message.what) {
			case 10:
				msg = "可能网络有异常";
				break;
			case 14:
				msg	= "解析数据异常！";
				break;
			case 201:
				if(mAdapter!=null){
					mAdapter.addData(mLists, false);
				}
				// A first-page reply resets the counter to 0. Each appended page adds 1, so after
				// two load-mores PAGENO is 2.
				PAGENO	= 0;
				break;
			case 202:
				if(mAdapter!=null){
					mAdapter.addData(mLists, true);
				}
				PAGENO++;
				break;
			case 13:
				// A first-page request with no results clears the shown products. An empty
				// load-more reply keeps them.
				if(message.arg1 == 201){
					mAdapter.clearData(true);
				}
				msg	= "已经到底了！";
				break;
			}
			if(mListView!=null){
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
			}
			if(msg!=null){
				ToasUtils.Utils.showTxt(mActivity.get(), msg);
			}
		}
	}
	
	private boolean isFirst	=false;
	private String input	= null;
	private long oldtime;
	@Override
	public void ReFreshDate(String keyword){
		// The same keyword, compared ignoring case, refreshes again only after 180 s. A new
		// keyword always refreshes, posted with a 100 ms delay, and restarts the timer when the
		// call is made.
		if(input!=null && keyword.equalsIgnoreCase(input)){
			long currentTime = System.currentTimeMillis();
			if(currentTime - oldtime > 180*1000){
				oldtime = currentTime;
				mHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						mListView.pull2RefreshManually();
					}
				}, 100);
				
			}
		}else{
			input = keyword ;
			oldtime = System.currentTimeMillis();
			mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					mListView.pull2RefreshManually();
				}
			}, 100);
			
		}
		
	}
}
