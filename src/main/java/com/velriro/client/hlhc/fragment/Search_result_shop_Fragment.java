/*
 * Shows shop search results for a keyword in a pull-to-refresh list, with paging through the
 * shared search request helper. ReFreshDate stores the keyword and triggers a manual
 * pull-to-refresh. onRefresh first makes sure a location is available and may ask the location
 * helper for a new one; the handler's 161 message then fetches page 0 tagged 201. onLoadMore
 * fetches page PAGENO+1 tagged 202. The handler replaces or appends adapter data, tracks PAGENO,
 * shows toasts and ends the list's loading states. A successful follow through focus sets a flag,
 * and onDestroyView then sends a local broadcast.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.GPZDetailActivity;
import com.velriro.client.hlhc.adapter.GpzListViewAdapter;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.constant.CoinAction;
import com.velriro.client.hlhc.interfaces.FocusInterfaces;
import com.velriro.client.hlhc.utils.BaiduLocationHelp;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SingleLayoutListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Search_result_shop_Fragment extends BaseFragment implements SingleLayoutListView.OnRefreshListener, SingleLayoutListView.OnLoadMoreListener, FocusInterfaces{
	/**
	 * The throttle window in milliseconds: 180*1000 = 180 000 ms, or three minutes. It applies
	 * both to location requests in onRefresh and to repeat searches for the same keyword.
	 */
	public static final int INTERVAL = 180*1000;
	private SingleLayoutListView mListView;
	private GpzListViewAdapter mAdapter = null;
	private List<Commonbean> mLists;
	/**
	 * This is false until the first onRefresh. Only that first call may skip location setup, and
	 * only when the app already holds a nonzero coordinate.
	 */
	private boolean isFirst = false;
	/**
	 * The time of the last location request. It starts at 0, so the first location check in
	 * onRefresh always exceeds INTERVAL.
	 */
	private long oldtime;

	public static Search_result_shop_Fragment newInstance() {
		Search_result_shop_Fragment mFragment = new Search_result_shop_Fragment();
		return mFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across view recreation and wired only once. Later calls reuse
		// it.
		if (view == null) {
			view = inflater.inflate(R.layout.common_pull_listview, container, false);
			initTopBar();
			findBiyid();
			setListener();
			setData();
		}
		// A view can have only one parent, so it must be detached from its old container before it
		// is returned for reuse.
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
		mLists = new ArrayList<>();
		initListView();
	}

	private void initListView() {
		mListView = (SingleLayoutListView) view.findViewById(R.id.mListView);
		mAdapter = new GpzListViewAdapter(mContext, 0, app);
		mListView.setCanLoadMore(true);
		mListView.setCanRefresh(true);
		mListView.setAutoLoadMore(app.isLoadMore);
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void setListener() {
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				// the list's refresh header takes position 0
				Intent mIntent = new Intent(mContext, GPZDetailActivity.class);
				mIntent.putExtra("type", 301);
				mIntent.putExtra("bean", (Commonbean) mAdapter.getItem(pos - 1));
				startActivity(mIntent);
			}
		});
	}

	@Override
	public void setData() {

	}

	@Override
	public void onLoadMore() {
		// The request is tagged 202, so the handler appends the results and increments PAGENO.
		// After the first page (PAGENO 0), this asks for page 1.
		mAbsHttpHelp.requestSearch(mHandler, mLists, getListParams(PAGENO + 1), Commonbean.class, 202);
	}

	@Override
	public void onRefresh() {
		if (!isFirst) {
			isFirst = true;
			// Either coordinate being nonzero counts as a known location, so the search starts at
			// once without touching the location client.
			if (app.latitude != 0 || app.lontitude != 0) {
				mHandler.sendEmptyMessage(161);
				return;
			}
		}
		// A client that is not started is initialised with mHandler. A client already running has
		// its callbacks routed here through app.mHandle, which onDestroy clears again.
		if(!app.mLocationClient.isStarted()){
			BaiduLocationHelp.getInstance().initLocation(app, app.mLocationClient, mHandler);
		}else{
			app.mHandle = mHandler;
		}
		// request a new location at most once per INTERVAL, otherwise search right away
		long currentTime = System.currentTimeMillis();
		// With oldtime at 0, the first pass always requests a location. A refresh 60 s later falls
		// into the else branch and searches with the stored coordinates.
		if(currentTime - oldtime  > INTERVAL){
			oldtime = currentTime;
			BaiduLocationHelp.getInstance().requestLoacation(app.mLocationClient, true);
		}else{
			mHandler.sendEmptyMessage(161);
		}
		
	}
	
	
	private List<NameValuePair> getListParams(int index) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// pageNo is the requested page, with 10 rows per page and type "1" for this result kind.
		// searchKeyword is null until ReFreshDate has run.
		params.add(new BasicNameValuePair("pageNo", index + ""));
		params.add(new BasicNameValuePair("pageSize", "10"));
		params.add(new BasicNameValuePair("type", "1"));
		params.add(new BasicNameValuePair("searchKeyword",input));
		return params;
	}
	/**
	 * The last keyword searched, plus the time of the last refresh that a keyword triggered.
	 */
	private String input	= null;
	private long oldtime_r;
	@Override
	public void ReFreshDate(String keyword){
		// The same keyword, compared ignoring case, refreshes again only after INTERVAL. A new
		// keyword always refreshes, and its timer starts when the posted runnable runs, 100 ms
		// later.
		if(input!=null && keyword.equalsIgnoreCase(input)){
			long currentTime = System.currentTimeMillis();
			if(currentTime - oldtime_r > INTERVAL){
				oldtime_r = currentTime;
				mHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						mListView.pull2RefreshManually();
					}
				}, 100);
				
			}
		}else{
			input = keyword ;
			mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					oldtime_r = System.currentTimeMillis();
					mListView.pull2RefreshManually();
				}
			}, 100);
			
		}
		
	}

	/**
	 * Receives the replies from the search, location and follow requests on the looper of the
	 * thread that created the fragment.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message message) {
			String msg = null;
			switch (message.what) {
			case 10:
				msg = "可能网络有异常";
				break;
			case 14:
				msg = "解析数据异常！";
				break;
			case 201:
				if (mAdapter != null) {
					mAdapter.addData(mLists, false);
				}
				// A 201 reply holds the first page, so the page counter goes back to 0. A 202
				// reply is a further page, so the counter advances.
				PAGENO = 0;
				break;
			case 202:
				if (mAdapter != null) {
					mAdapter.addData(mLists, true);
				}
				PAGENO++;
				break;
			case 13:
				// A first-page request (arg1 201) that returns nothing empties the shown list. An
				// empty load-more reply keeps the existing rows.
				if (message.arg1 == 201) {
					mAdapter.clearData(true);
				}
				msg = "已经到底了！";
				break;
			case 161:
				// location is available, start the first page search
				mAbsHttpHelp.requestSearch(mHandler, mLists, getListParams(0), Commonbean.class, 201);
				break;
			case 411:
				msg = "关注成功！";
				// itemDate is set by getFocusParams. When it is set, a coin request and an
				// action-log request are sent with that shop's id and name.
				isFocus	= true;
				if(itemDate!=null){
					requestCoinAPI(null,CoinAction.ACION_SHOP_FOCUS,itemDate.getId());
					requestSaveActionAPI(null, 34,itemDate.getShopName(),itemDate.getId());
				}
				break;
			case 410:
				msg = "或已关注！";
				break;
			}
			if (msg != null) {
				ToasUtils.Utils.showTxt(mContext, msg);
			}
			// Message 161 only starts a request, so the refresh header stays visible until the
			// reply to that request arrives.
			if (message.what != 161) {
				if (mListView != null) {
					mListView.onRefreshComplete();
					mListView.onLoadMoreComplete();
				}
			}
			// Returning false lets the Handler's own handleMessage run after this callback.
			return false;
		}
	});
	private Commonbean itemDate;
	
	@Override
	public void focus(int pos, int type) {
		mAbsHttpHelp.requestFocusShop(mHandler, getFocusParams(pos), 201);
	}
	
	private List<NameValuePair> getFocusParams(int pos) {
		// Remembers the followed shop so that the 411 reply can use it. Here pos indexes the
		// adapter directly, with no header offset.
		itemDate  = (Commonbean) mAdapter.getItem(pos);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("shopId", ((Commonbean) mAdapter.getItem(pos)).getId() + ""));
		params.add(new BasicNameValuePair("memberId", app.info.getMember().getId() + ""));
		return params;
	}
	private boolean isFocus;
	@Override
		public void onDestroyView() {
			super.onDestroyView();
			// isFocus is never cleared, so every onDestroyView after any successful follow sends
			// the broadcast.
			if(isFocus){
				Intent mIntent = new Intent("com.velriro.lhxs.action.focus");
				LocalBroadcastManager.getInstance(mContext).sendBroadcast(mIntent);
			}
		}

	@Override
	public void onDestroy() {
		// app.mHandle is cleared only if it still points at this handler, so a handler that
		// another screen installed later is left in place.
		if (app.mHandle == mHandler)
			app.mHandle = null;
		super.onDestroy();
	}
	
}
