/*
 * Shows the daily task list in a list that can refresh but not page. Each refresh requests the
 * whole list with no parameters and result code 201. Results come back through MyHandler, a static
 * handler that keeps the adapter, list view and shared result list and reaches the activity only
 * through a weak reference. For that reason findBiyid must build the list view and adapter before
 * it creates the handler.
 */
package com.velriro.client.hlhc.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.adapter.IntegralRuleListAdapter;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.bean.RankingBean;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SingleLayoutListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 每日任务处理
 */
public class MyIntegralRuleActivity extends BaseFragmentActivity implements
SingleLayoutListView.OnRefreshListener {
	private SingleLayoutListView mListView;
	private IntegralRuleListAdapter mAdapter;
	private ArrayList<RankingBean> mList;
	
	/**
	 * Created in findBiyid. setData posts through it, so it must exist before setData runs.
	 */
	private MyHandler mHandler = null;

	@Override
	public void setContext() {
		setContentView(R.layout.common_pull_listview);
	}

	@Override
	public void initTopBar() {
		initActionBar(R.layout.common_title_one);
		ImageButton mLeftIcon = (ImageButton) findViewById(R.id.common_left_one);
		mLeftIcon.setImageResource(R.drawable.ic_back);
		TextView tv_title = (TextView) findViewById(R.id.common_title);
		tv_title.setText("每日任务");
		mLeftIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void findBiyid() {
		mList = new ArrayList<RankingBean>();
		initListView();
		// Must come after initListView, because the handler keeps the adapter and list-view
		// references it is given and never replaces them.
		mHandler = new MyHandler(mContext,mAdapter, mListView, mList);
	}

	private void initListView() {
		mListView = (SingleLayoutListView) findViewById(R.id.mListView);
		mAdapter = new IntegralRuleListAdapter(mContext);
		mListView.setCanLoadMore(false);
		mListView.setCanRefresh(true);
		mListView.setAutoLoadMore(false);
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void setListener() {
		mListView.setOnRefreshListener(this);
	}
	
	@Override
	public void setData() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mListView.pull2RefreshManually();
			}
		}, 100);
	}

	@Override
	public void onRefresh() {
		// Sends no request parameters, so the whole list is fetched in one call under code 201.
		mAbsHttpHelp.requestIntegralRule(mHandler, mList, null,
				RankingBean.class, 201);
	}

	/** 封装获取请求参数 **/
	private List<NameValuePair> getListParams(int index) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("pageNo", index + ""));
		params.add(new BasicNameValuePair("pageSize", "" + 10));
		return params;
	}
	
	/**
	 * Being static, it holds no hidden reference to the activity. The activity is kept only weakly
	 * and serves as the toast context.
	 */
	static class MyHandler extends Handler {
		public static final int PAGESIZE = 10;
		public int PAGENO = 0;
		private IntegralRuleListAdapter mAdapter = null;
		private List<RankingBean> mList = null;
		private SingleLayoutListView mListView;
		/**
		 * Held weakly so a queued message does not keep a finished activity in memory. get()
		 * returns null once the activity is collected.
		 */
		WeakReference<FragmentActivity> mActivity;
		
		public MyHandler(FragmentActivity mContext,IntegralRuleListAdapter mAdapter,SingleLayoutListView mListView,List<RankingBean> mList){
			this.mActivity = new WeakReference<FragmentActivity>(mContext);
			this.mAdapter = mAdapter;
			this.mListView = mListView;
			this.mList = mList;
		}
		
		@Override
		public void handleMessage(Message msg) {
			String str = null;
			switch (msg.what) {
			case 201:
				if (mAdapter != null) {
					mAdapter.addData(mList, false);
				}
				// 201 hands the list to the adapter with false and resets the page counter. 202
				// passes true and raises the counter by one.
				PAGENO = 0;
				break;
			case 202:
				if (mAdapter != null) {
					mAdapter.addData(mList, true);
				}
				PAGENO ++;
				break;
			case 10:
				str = "可能网络有异常";
				break;
			case 13:
				// arg1 carries the request's result code. A "no more" answer to a refresh clears
				// the adapter.
				if(msg.arg1 == 201){
					mAdapter.clearData(true);
				}
				str = "已经到底了！";
				break;
			case 12:
				str = "操作失败，请重试！";
				break;
			case 14:
				str = "解析数据异常！";
				break;
			}
			// Ends both loading indicators on every message, whether it reports success or an
			// error.
			if(mListView != null){
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
			}
			if (str != null) {
			ToasUtils.Utils.showTxt(mActivity.get(), str);
			}
		}
	}
	
}
