/*
 * Shows collected items in a pull-to-refresh list and loads them page by page, but only when the
 * "type" argument is 101. A refresh first asks for a location fix; ListLoadHandler receives it as
 * message 161, requests page 0, and then handles the result codes by updating the adapter, the
 * page counter, the toasts and the list's progress indicators. The fragment and the handler share
 * one items list. findBiyid must create the handler before onRefresh, onLoadMore or ReFreshDate
 * run.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.adapter.ShopAdapter;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.utils.BaiduLocationHelp;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SingleLayoutListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @ClassName: 收藏(商家 或 商品)
 */
public class CollectSJ_SPFragment extends BaseFragment implements SingleLayoutListView.OnRefreshListener, SingleLayoutListView.OnLoadListener {
	private boolean postedInit;
	private ListLoadHandler loadHandler = null;

	private List<Commonbean> items;
	SingleLayoutListView listView;
	int type = -1;
	ShopAdapter listAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments must be set; a missing "type" key reads as 0, which turns off all loading.
		type = getArguments().getInt("type");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		if(view==null){
			view = inflater.inflate(R.layout.common_pull_listview, null);
			initTopBar();
			findBiyid();
			setListener();
			setData();
		}
        ViewGroup p = (ViewGroup) view.getParent();
        if (p != null) {
            p.removeView(view);
        }
		return view;
	}

	public void initTopBar() {

	}

	public void findBiyid(){
		items = new ArrayList<Commonbean>();
		
		initListView();
		
		// Built after initListView because it keeps the adapter and list view it receives, and it
		// skips updates for whichever of them is null.
		loadHandler = new ListLoadHandler(this, getActivity(),
				listAdapter, listView, items);
	}
	private void initListView() {
		listView = (SingleLayoutListView) view.findViewById(R.id.mListView);  
		listAdapter = new ShopAdapter(mContext, type, app);
		listView.setAdapter(listAdapter);
		
		listView.setCanLoadMore(true);
		listView.setCanRefresh(true);
		listView.setAutoLoadMore(app.isLoadMore);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
	}
	public void setListener() {
		listView.setOnItemClickListener(new CollectItemClickListener(this)); 
	}

	public void setData() {

	}

	@Override
	public void onLoadMore() {
		if (type == 101) {
			// Requests the page after the last one loaded: after a refresh page is 0, so pageNo 1
			// is sent, and a 202 reply raises page to 1.
			mAbsHttpHelp.requestFocusList(loadHandler, items, buildPageParams(loadHandler.page + 1),Commonbean.class,202);
		}
	}
	@Override
	public void onRefresh() {
		if (type == 101) {
			// The location result is routed to loadHandler either by passing it to initLocation
			// or, if the client is already running, by setting app.mHandle.
			if(!app.mLocationClient.isStarted()){
				BaiduLocationHelp.getInstance().initLocation(app,app.mLocationClient,loadHandler);
			}else{
				app.mHandle = loadHandler;
			}
			BaiduLocationHelp.getInstance().requestLoacation(app.mLocationClient,true);
		}
	}

	private List<NameValuePair> buildPageParams(int page) {
		List<NameValuePair> dataParams = new ArrayList<NameValuePair>();
		dataParams.add(new BasicNameValuePair("memberId",app.info.getMember().getId()+""));
	    dataParams.add(new BasicNameValuePair("pageNo", page + ""));
		dataParams.add(new BasicNameValuePair("pageSize", "10"));
		return dataParams;
	}

	@Override
	public void ReFreshDate() {
		super.ReFreshDate();
		// 自动刷新列表
		if (!postedInit) {
			postedInit = true;
			loadHandler.postDelayed(new CollectRefreshRunnable(this), 100);
		}
	}

	

	static class ListLoadHandler extends Handler {
		private List<Commonbean> items;
		WeakReference<FragmentActivity> activityRef;
		private ShopAdapter listAdapter = null;
		private SingleLayoutListView listView;
		public int page = 0;
		private CollectSJ_SPFragment owner;

		public ListLoadHandler(CollectSJ_SPFragment owner, FragmentActivity act,ShopAdapter listAdapter,
				SingleLayoutListView listView, List<Commonbean> items) {
			activityRef = new WeakReference<FragmentActivity>(act);
			this.owner = owner;
			this.listAdapter = listAdapter;
			this.listView = listView;
			this.items = items;
		}

		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			String message = null;

			switch (what) {
			case 202: //加载更多
				if (listAdapter != null)
					listAdapter.updateShops(items, true);
				// page rises only after a successful load-more, so after error 10 or 14 the next
				// load-more asks for the same page again.
				page++;
				break;
			case 161: //定位完成后刷新
				owner.mAbsHttpHelp.requestFocusList(this, items, owner.buildPageParams(0),Commonbean.class,201);
				break;
			case 201://刷新结果
				if (listAdapter != null)
					listAdapter.updateShops(items, false);
				page = 0;
				break;
			case 13: //没有更多数据
				// arg1 tells which request came back empty: an empty refresh (201) clears the
				// list, while a load-more that ran out keeps what is already shown.
				if (msg.arg1 == 201)
					listAdapter.clearShops(true);
				message = "已经到底了！";
				break;
			case 10:
				message = "可能网络有异常";
				break;
			case 14:
				message = "解析数据异常！";
				break;
			case 12:
				break;
			}

			if (message != null)
				ToasUtils.Utils.showTxt(activityRef.get(), message);

			// Message 161 only starts the list request, so the indicators wait for its 201 or
			// error reply. Every other code, including 12, ends both the refresh and the
			// load-more.
			if (what != 161 && listView!=null) {
				listView.onRefreshComplete();
				listView.onLoadMoreComplete();
			}
		}
	}

	@Override
	public void onDestroy() {
		// Cleared only if it still points at this handler, so a handler set by another screen is
		// kept.
		if (app.mHandle == loadHandler)
			app.mHandle = null;
		super.onDestroy();
	}

}
