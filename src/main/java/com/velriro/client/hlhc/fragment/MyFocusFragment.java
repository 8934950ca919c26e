/*
 * Shows the signed-in member's followed shops as a pull-to-refresh list that pages in ten rows at
 * a time and lets a row be unfollowed. Refresh and load-more requests go through mAbsHttpHelp with
 * mHandler as the callback. Every result comes back to mHandler as a numeric message, which fills
 * the adapter from the shared mList buffer, moves PAGENO and shows a toast. A local broadcast
 * makes copies of this screen reload, and one is sent when this view is destroyed after a
 * successful unfollow.
 */
package com.velriro.client.hlhc.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.velriro.client.hlhc.adapter.MySwipeFocusGpzAdapter;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.interfaces.FocusInterfaces;
import com.velriro.client.hlhc.utils.BaiduLocationHelp;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SingleLayoutListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyFocusFragment extends BaseFragment implements SingleLayoutListView.OnRefreshListener,SingleLayoutListView.OnLoadMoreListener,FocusInterfaces{
	private static final String TYPE="type";
	private int type=-1;
	private List<Commonbean> mList; 
	private SingleLayoutListView mListView;
	private MySwipeFocusGpzAdapter mAdapter;
	private boolean isFirst;
	private int pos=-1;
	private boolean isFocus=false;
	/**
	 * Any copy of this screen that receives the focus action reloads from the first page.
	 */
	private  BroadcastReceiver mBroadcastReceiver=new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction()=="com.velriro.lhxs.action.focus") {
				onRefresh();
			}
		}
	};
	/**
	 * Request results arrive as message codes, and 201 and 202 are the tags given to the refresh
	 * and load-more requests. With 201, PAGENO goes back to 0. With 202, it steps forward, so page
	 * 0 is followed by page 1 and then page 2.
	 */
	private Handler mHandler=new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			String str=null;
			int what = msg.what;
			switch (what) {
			case 13:
				// An end-of-data reply for a refresh request empties the list, so a follower with
				// no shops sees no old rows.
				if (msg.arg1==201) {
					mAdapter.clearData(true);
				}
				str="已经到底了！";
				break;
			case 10:
				str="可能网络有异常";
				break;
			case 14:
				str="解析数据异常！";
				break;
			case 12:
				str="网络数据有异常";
				break;
			case 161:
				// Code 161 is sent from onRefresh once a location is already known, and it starts
				// the first-page request, which fills mList.
				mAbsHttpHelp.requestFocusList(mHandler, mList, getFocusListParams(0), Commonbean.class, 201);
				break;
			case 8:
				str="取消关注成功";
				isFocus=true;
				removeItem();
				break;
			case 9:
				str="取消失败，请重试！";
				break;
			case 201:
				if (mAdapter!=null) {
					mAdapter.addData(mList, false);
				}
				PAGENO=0;
				break;
			case 202:
				if (mAdapter!=null) {
					mAdapter.addData(mList, true);
				}
				PAGENO++;
				break;
			}
			if (str!=null) {
				ToasUtils.Utils.showTxt(mContext, str);
			}
			// Code 161 only starts a request, so the spinners stay up until its reply arrives.
			if (what!=161) {
				if (mListView!=null) {
					mListView.onRefreshComplete();
					mListView.onLoadMoreComplete();
				}
			}
			return false;
		}
	});
	
	
	public static MyFocusFragment newInstance(int type){
		MyFocusFragment f=new MyFocusFragment();
		Bundle b=new Bundle();
		b.putInt(TYPE, type);
		f.setArguments(b);
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only type 101 loads data or opens details, and any other value gives an idle list.
		type=getArguments().getInt(TYPE);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept between calls, so it is first detached from its old parent
		// before it is returned again.
		if(view==null){
			view=inflater.inflate(R.layout.common_pull_listview, null);
			initTopBar();
			findBiyid();
			setListener();
			setData();
		}
		ViewGroup parent = (ViewGroup) view.getParent();
		if(parent!=null){
			parent.removeView(view);
		}
		return view;
	}
	
	@Override
	public void initTopBar() {
		
	}

	@Override
	public void findBiyid() {
		mList=new ArrayList<Commonbean>();
		initListView();
	}

	private void initListView() {
		mListView= (SingleLayoutListView) view.findViewById(R.id.mListView);
		mAdapter=new MySwipeFocusGpzAdapter(mContext);
		mAdapter.setmFragment(this);
		mListView.setAdapter(mAdapter);
		mListView.setCanLoadMore(true);
		mListView.setCanRefresh(true);
		mListView.setAutoLoadMore(false);
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadListener(this);
	}

	
	
	@Override
	public void setListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(
					android.widget.AdapterView<?> parent,
					View view, int pos, long id) {
				// Adapter indexes are one lower than list positions, so position 1 is adapter item
				// 0. A tap on a swiped-open row closes it and does not open the detail screen.
				if (mAdapter.isOpen(pos-1)) {
					mAdapter.closeItem(pos-1);
				}else{
					Intent mIntent=null;
					if (type== 101) {
						mIntent=new Intent(mContext, GPZDetailActivity.class);
						mIntent.putExtra("type", 301);
						mIntent.putExtra("bean", (Commonbean)mAdapter.getItem(pos-1));
					}
					if (mIntent!=null) {
						startActivity(mIntent);
					}
				}
			}
		});
	}

	@Override
	public void setData() {
		// The 100 ms delay lets the list finish its layout before the manual pull starts.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mListView.pull2RefreshManually();
				regiterBoradcastReceiver();
			}
		}, 100);
	}

	private void regiterBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.velriro.lhxs.action.focus");
		LocalBroadcastManager.getInstance(mContext).registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	@Override
	public void onLoadMore() {
		if (type==101) {
			mAbsHttpHelp.requestFocusList(mHandler, mList, getFocusListParams(PAGENO+1), Commonbean.class, 202);
		}
	}

	@Override
	public void onRefresh() {
		if (type==101) {
			// Only the first refresh may reuse a stored location, when latitude or longitude is
			// non-zero. Every later refresh asks for a new location and passes mHandler to receive
			// the result.
			if (!isFirst) {
				isFirst=true;
				if (app.latitude!=0.00||app.lontitude!=0.0) {//表示已经有一次定位结果了
					mHandler.sendEmptyMessage(161);
					return;
				}
			}
			if (!app.mLocationClient.isStarted()) {
				BaiduLocationHelp.getInstance().initLocation(app, app.mLocationClient, mHandler);
			}else{
				app.mHandle=mHandler;
			}
			BaiduLocationHelp.getInstance().requestLoacation(app.mLocationClient,true);
		}
	}
	
	private List<NameValuePair> getFocusListParams(int index) {
		List<NameValuePair> mParams=new ArrayList<NameValuePair>();
		mParams.add(new BasicNameValuePair("pageNo", index+""));
		// Pages hold ten rows each.
		mParams.add(new BasicNameValuePair("pageSize", "10"));
		mParams.add(new BasicNameValuePair("memberId", app.info.getMember().getId()+""));
		return mParams;
	}
	
	@Override
	public void ReFreshDate() {
		super.ReFreshDate();
		// This shares the isFirst flag with onRefresh, so it triggers a pull only if no refresh
		// has run yet.
		if (!isFirst) {
			isFirst=true;
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mListView.pull2RefreshManually();
				}
			}, 100);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// isFocus is set only after an unfollow succeeds, and in that case other listeners are
		// told to reload.
		if (isFocus) {
			Intent mIntent=new Intent("com.velriro.lhxs.action.focus");
			LocalBroadcastManager.getInstance(mContext).sendBroadcast(mIntent);
		}
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiver);
		// The shared handler is cleared only if it still points to this screen, so another
		// screen's handler stays in place.
		if (app.mHandle == mHandler)
			app.mHandle = null;
		super.onDestroy();
	}

	@Override
	public void focus(int pos, int type) {
		// The row index is stored so that the success reply can remove that same row.
		this.pos=pos;
		Commonbean mBean = (Commonbean)mAdapter.getItem(pos);
		List<NameValuePair> mParams=new ArrayList<NameValuePair>();
		mParams.add(new BasicNameValuePair("memberId", app.info.getMember().getId()+""));
		mParams.add(new BasicNameValuePair("shopIds", mBean.getId()+""));
		mAbsHttpHelp.requestCancelFocusShop(mHandler, mParams, 11);
	}
	
	public void removeItem(){
		if (pos!=-1) {
			mAdapter.removeItem(pos);
			// The index is reset so that a repeated success message removes nothing.
			pos=-1;
		}
	}
	
}
