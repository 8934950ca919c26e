/*
 * Shows event search results (type "4") in a pull-to-refresh list. onRefresh always requests page
 * 0 tagged 201, and onLoadMore requests page PAGENO+1 tagged 202. The handler replaces or appends
 * adapter data, updates PAGENO and ends the list's refresh and load states. ReFreshDate sets the
 * keyword and triggers a manual pull-to-refresh, and a repeat of the same keyword is throttled to
 * once every 180 s. Tapping a row opens the event detail screen through
 * FragmentManagerActivity_Btn_three.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_Btn_three;
import com.velriro.client.hlhc.base.AbsCommonAdapter;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SingleLayoutListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Search_resultl_TCEvent_Fragment extends BaseFragment implements SingleLayoutListView.OnRefreshListener,SingleLayoutListView.OnLoadMoreListener{
	private static final String TYPE = "type";
	private SingleLayoutListView mListView;
	private AbsCommonAdapter<ActivityBean> mAdapter	= null;
	/**
	 * This is read from the arguments in onCreate and stays -1 when no arguments are set. The
	 * request parameters do not use it.
	 */
	private int type	= -1;
	private List<ActivityBean> mList	= null;
	
	public  static Search_resultl_TCEvent_Fragment newInstance(int type,BaseBean mBean){
		Search_resultl_TCEvent_Fragment f = new Search_resultl_TCEvent_Fragment();
		Bundle b = new Bundle();
		b.putInt(TYPE, type);
		if(mBean!=null){
			// The bean is stored only when one is given. onCreate reads only the type back.
			b.putSerializable("bean", mBean);
		}
		f.setArguments(b);
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle mBean = getArguments();
		if(mBean!=null){
			type = mBean.getInt(TYPE);
		}
	
	}	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is built once and reused when the fragment's view is recreated.
		if (view == null) {
			view = inflater.inflate(R.layout.common_pull_listview, container, false);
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
		mList	= new ArrayList<ActivityBean>();
		initListView();
	}
	
	private void initListView() {
		mListView =(SingleLayoutListView)view. findViewById(R.id.mListView);
		// The adapter comes from the shared adapter manager. The refresh and load listeners are
		// attached here, so setListener adds only the item click.
		mAdapter	= mAdapterManager.getTCEventAdapter(mContext,mResources);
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
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				BundleBean mBean = setBundleBean();
				// List position 0 is taken by the header row, so pos-1 gives the adapter index of
				// the tapped event.
				ActivityBean mActivityBean = mAdapter.getItem(pos-1);
				mBean.setmBean(mActivityBean);
				mBean.setTitle(mActivityBean.getTitle());
				mBean.setType(FragmentManagerActivity_Btn_three.TYPE_TCEVENT_DETAIL);
				goActivtiy(FragmentManagerActivity_Btn_three.class, mBean);
			}
		});

	}

	@Override
	public void setData() {

	}
	
	@Override
	public void onLoadMore() {
		// Load more asks for the page after PAGENO. Its 202 reply appends the results and
		// increments PAGENO.
		mAbsHttpHelp.requestSearch(mHandler, mList,
				getListParams(PAGENO+1),
				ActivityBean.class,
				202
				);
	}

	@Override
	public void onRefresh() {
		// A refresh always restarts at page 0. Its 201 reply replaces the list and resets PAGENO.
		mAbsHttpHelp.requestSearch(mHandler, mList,
				getListParams(0),
				ActivityBean.class,
				201
				);
	}
	
	private List<NameValuePair> getListParams(int index) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("pageNo", Integer.toString(index)));
		params.add(new BasicNameValuePair("pageSize", Integer.toString(10)));
		// Type "4" selects event results. Each page holds 10 rows, and searchKeyword stays null
		// until ReFreshDate sets it.
		params.add(new BasicNameValuePair("type", "4"));
		params.add(new BasicNameValuePair("searchKeyword",input));
		return params;
	}
	
	private Handler mHandler	= new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message message) {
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
					mAdapter.addData(mList, false);
				}
				PAGENO	= 0;
				break;
			case 202:
				if(mAdapter!=null){
					mAdapter.addData(mList, true);
				}
				PAGENO++;
				break;
			case 13:
				// A first page with no results clears the old rows. An empty load-more reply keeps
				// them.
				if(message.arg1 == 201){
					mAdapter.clearData(true);
				}
				msg	= "已经到底了！";
				break;
			}
			// The list's refresh and load states end on every message, including codes this switch
			// does not handle.
			if(mListView!=null){
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
			}
			if(msg!=null){
				ToasUtils.Utils.showTxt(mContext, msg);
			}
			return false;
		}
	});
	private String input	= null;
	private long oldtime;
	@Override
	public void ReFreshDate(String keyword){
		// The same keyword, compared ignoring case, refreshes again only when more than 180 s have
		// passed. A new keyword refreshes at once, 100 ms later, and starts the timer at the
		// moment of the call.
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
