/*
 * Shows the member's coin ranking in a pull-to-refresh list, with a header showing the member's
 * coin score and rank. The layout, action bar, loading dialog, list and handler are built in the
 * base-class hooks. A pull-down refresh requests page 0 of up to 100 entries, tagged with request
 * code 201. RankingHandler receives the success and error codes, updates the header rank and the
 * adapter, dismisses the dialog, ends the list's refresh state and shows any hint as a toast.
 */
package com.velriro.client.hlhc.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBar.LayoutParams;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.adapter.RankingAdapter;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.bean.UserInfo;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.LoadingDialog;
import com.velriro.client.hlhc.widget.SingleLayoutListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyRankingActivity extends BaseFragmentActivity implements SingleLayoutListView.OnRefreshListener{
	private TextView tv_coin;
	private RelativeLayout relay_get_coin;
	private TextView tv_ranking;
	
	SingleLayoutListView mListView;
	private RankingAdapter mAdapter;
	
	/**
	 * Stays null until findBiyid runs, so setData and onRefresh need findBiyid to have run first.
	 */
	private RankingHandler mHandler=null;
	@Override
	public void setContext() {
		setContentView(R.layout.common_pull_listview);
	}

	@Override
	public void initTopBar() {
		ActionBar actionbar = getSupportActionBar();
		LayoutParams layout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL);
		actionbar.setCustomView(LayoutInflater.from(this).inflate(R.layout.common_title_two, null), layout);
	    actionbar.setDisplayShowCustomEnabled(true);
	    actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
	    actionbar.setDisplayShowHomeEnabled(false);
		ImageButton imgReturn = (ImageButton) findViewById(R.id.common_left_one);
		imgReturn.setImageResource(R.drawable.ic_back);
		ImageButton btn_right = (ImageButton) findViewById(R.id.common_right_one);
		btn_right.setImageResource(R.drawable.ic_rule_white);
		TextView actionBarTitle = (TextView) findViewById(R.id.common_title);
		actionBarTitle.setText("P币排名");
		imgReturn.setOnClickListener(new RankingCloseListener(MyRankingActivity.this));
		btn_right.setOnClickListener(new RankingRuleClickListener(MyRankingActivity.this));
	}

	@Override
	public void findBiyid() {
		mDialog = new LoadingDialog(mContext);
		initListView();
		// Must come after initListView, or the handler would capture a null adapter and list view
		// and its null checks would skip every update.
		mHandler=new RankingHandler(mContext, mAdapter, mListView);
	}
	private void initListView(){
		mListView=(SingleLayoutListView) findViewById(R.id.mListView);
		View headView = initHeadView();
		// The false flag keeps the header from being selectable, and it is added before setAdapter
		// is called.
		mListView.addHeaderView(headView, null, false);
		
		mAdapter = new RankingAdapter(mContext);
      
        // Only pull-down refresh is turned on, and refresh sends request code 201.
        mListView.setCanLoadMore(false);
		mListView.setCanRefresh(true);
		mListView.setAutoLoadMore(false);
		mListView.setAdapter(mAdapter);
	}
	private View initHeadView() {
		View head = mInflater.inflate(R.layout.lay_integral_ranking_top, null);
		relay_get_coin = (RelativeLayout) head.findViewById(R.id.relay_get_coin);
		tv_coin = (TextView) head.findViewById(R.id.tv_gold_coin);
		tv_ranking = (TextView) head.findViewById(R.id.tv_ranking);
		String coin = app.info.getMember().getScore();
		// A null or blank score is shown as "0" instead of an empty value.
		if(StringUtils.mUtils.isBlank(coin))
			coin="0";
		tv_coin.setText(getString(R.string.txt_gold_coin,coin));
		return head;
	}
	private void setRankingVelue(String ranking){
		tv_ranking.setText(getString(R.string.txt_ranking, ranking));
	}
	@Override
	public void setListener() {
		mListView.setOnRefreshListener(this);
		relay_get_coin.setOnClickListener(new RankingRuleButtonListener(MyRankingActivity.this));
	}
	@Override
	public void setData() {
		// The task is posted on the ranking handler and runs 100 ms later.
		mHandler.postDelayed(new RankingShowDialogTask(MyRankingActivity.this), 100);
	}
	@Override
	public void onRefresh() {
		// Always asks for page 0. The 201 code selects the handler's refresh branch and is also
		// checked in arg1 on the end-of-data code 13.
		mAbsHttpHelp.getRankingList(mHandler, getListParams(0), UserInfo.class, 201);
	}
	private List<NameValuePair> getListParams(int pageNo){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("memberId", app.info.getMember().getId()+""));
		params.add(new BasicNameValuePair("pageNo", pageNo + ""));
		// The page size is fixed, so one refresh returns at most 100 entries.
		params.add(new BasicNameValuePair("pageSize", "100"));
		return params;
	}
	/**
	 * It is static and holds the activity only through a weak reference, so queued messages do not
	 * keep the activity reachable.
	 */
	static class RankingHandler extends Handler {
		WeakReference<FragmentActivity> activityRef;
		public RankingHandler(FragmentActivity activity, RankingAdapter adapter, SingleLayoutListView mListView) {
			super();
			activityRef = new WeakReference<FragmentActivity>(activity);
			this.adapter = adapter;
			this.listView = mListView;
		}
		private RankingAdapter adapter =null;
		private SingleLayoutListView listView;
		/**
		 * Reset to 0 on a refresh result (201) and increased by one on each 202 result.
		 */
		public int loadedPages = 0;

		@Override
		public void handleMessage(Message msg) {
			String hint = null;
			// Codes 10, 12 and 14 only set a hint. Code 13 also empties the list when it answers a
			// refresh.
			switch (msg.what) {
			case 10:
				hint = "可能网络有异常";
				break;
			case 12:
				hint = "操作失败，请重试！";
				break;
			case 13:
				// no more data; a refresh with no results empties the list
				if(msg.arg1 == 201){
					adapter.clearMembers(true);
				}
				hint = "已经到底了！";
				break;
			case 14:
				hint = "解析数据异常！";
				break;
			case 201:
				// The rank text is updated whenever a result object arrives. Rows are replaced
				// only when the list is non-empty, so an empty refresh result keeps the old rows.
				if (msg.obj != null) {
					UserInfo info = (UserInfo) msg.obj;
					((MyRankingActivity)activityRef.get()).setRankingVelue(info.getTotalCount());
					if (null != adapter && info.getList()!=null && info.getList().size()>0) {							
						adapter.updateMembers(info.getList(), false);
					}
				}
				loadedPages = 0;
				break;
			case 202:
				if (msg.obj != null) {
					UserInfo info = (UserInfo) msg.obj;
					((MyRankingActivity)activityRef.get()).setRankingVelue(info.getTotalCount());
					if (null != adapter && info.getList()!=null && info.getList().size()>0) {												
						// The 202 branch passes true and the refresh branch passes false.
						adapter.updateMembers(info.getList(), true);
					}
				}
				loadedPages++;
				break;
			}
			((MyRankingActivity)activityRef.get()).dismissDialog();
			// This runs for every message, including unrecognised codes, so the refresh and
			// load-more indicators are always reset.
			if (listView != null) {
				listView.onRefreshComplete();
				listView.onLoadMoreComplete();
			}
			// Only the error and end-of-data codes set a hint, so successful results show no
			// toast.
			if(hint!=null)
				ToasUtils.Utils.showTxt(activityRef.get(), hint);
		}
	}
	
	
}
