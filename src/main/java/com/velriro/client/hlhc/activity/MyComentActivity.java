/*
 * Lists the user's comments in a pull-to-refresh list with paging, and a tap opens the related
 * shop's detail screen. Refresh and load-more call the same request with the shared list and a
 * result code: 201 for page 0 and 202 for the next page. The request reports back through
 * mHandler, which hands the list to the adapter, updates the page counter, ends the list's loading
 * states and shows a toast. The adapter calls focus to delete a comment. focus records the row
 * index in pos, so removeItem can drop that row when the handler receives code 411.
 */
package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.adapter.MySwipeCommentListAdapter;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.bean.CommentBean;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.interfaces.FocusInterfaces;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SingleLayoutListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 我的评论
 */
public class MyComentActivity extends BaseFragmentActivity implements SingleLayoutListView.OnRefreshListener,SingleLayoutListView.OnLoadMoreListener,FocusInterfaces {
	/**
	 * Rows requested per page, sent as pageSize.
	 */
	private static final int PAGESIZE = 20;
	SingleLayoutListView mListView;
	private MySwipeCommentListAdapter mAdapter;
	/**
	 * Index of the last page loaded. It resets to 0 on a 201 result and rises by one on each 202
	 * result, so load-more asks for PAGENO + 1. For example, after a refresh and two load-mores
	 * the next request asks for page 3.
	 */
	private int PAGENO;
	/**
	 * Passed to the request helper with each request, and handed to the adapter when a 201 or 202
	 * message arrives.
	 */
	private ArrayList<CommentBean> mList;
	/**
	 * Index of the row waiting to be deleted. removeItem treats -1 as "no row" and resets pos to
	 * -1 after each removal.
	 */
	private int pos;
	/**
	 * Built in a field initializer, so it is bound to the looper of the thread that creates the
	 * activity. All adapter and list-view updates in the callback run on that thread.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			String str = null;
			switch (msg.what) {
			case 411:
				str = "删除成功";
				removeItem();
				break;
			case 410:
				str = "刪除失败";
				break;
			case 201:
				if (mAdapter != null) {
					// A refresh result passes false to addData and a load-more result passes true.
					// Only the refresh resets the page counter.
					mAdapter.addData(mList, false);
				}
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
			// arg1 carries the request's result code. A "no more" answer to a refresh (201) clears
			// the adapter, while one answering a load-more (202) keeps the rows.
			case 13:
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
			case 11:
				str = "评论成功！";
				break;
			}
			// Both loading indicators are ended on every message, whichever request it answers.
			if (mListView != null) {
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
			}
			if (str != null) {
				ToasUtils.Utils.showTxt(mContext, str);
			}
			// Returning false lets the Handler's own handleMessage run after this callback.
			return false;
		}

	});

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
		tv_title.setText("我的评论");
		mLeftIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void findBiyid() {
		mList = new ArrayList<CommentBean>();
		initListView();
	}

	private void initListView() {
		mListView = (SingleLayoutListView) findViewById(R.id.mListView);
		mAdapter = new MySwipeCommentListAdapter(mContext, app);
		mAdapter.setmFragment(this);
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
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List positions are one ahead of adapter indexes, so position 1 maps to adapter
				// row 0.
				int pos = position -1;
				// A tap on an open row only closes it and does not open the detail screen.
				if(mAdapter.isOpen(pos)){
					mAdapter.closeItem(pos);
					return;
				}
				CommentBean mBean = (CommentBean)mAdapter.getItem(pos);
				Commonbean mCommonbean = new Commonbean();
				mCommonbean.setShopName(mBean.getShopName());
				mCommonbean.setId(mBean.getShopId());
				Intent mIntent = new Intent(mContext,GPZDetailActivity.class);
				// Type 301 and a bean holding the shop's name and id tell the detail screen which
				// shop to show.
				mIntent.putExtra("type", 301);
				mIntent.putExtra("bean", mCommonbean);
				startActivity(mIntent);
			}
		});
	}
	
	@Override
	public void setData() {
		// The first page is loaded by starting the list's own refresh 100 ms after setup, rather
		// than by calling onRefresh directly.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mListView.pull2RefreshManually();
			}
		}, 100);
	}

	@Override
	public void onLoadMore() {
		mAbsHttpHelp.requestMyCommentList(mHandler, mList, getListParams(PAGENO + 1),
				CommentBean.class, 202);
	}
	
	@Override
	public void onRefresh() {
		mAbsHttpHelp.requestMyCommentList(mHandler, mList, getListParams(0),
				CommentBean.class, 201);
	}
	
	/** 封装获取列表数据时请求的数据 **/
	private List<NameValuePair> getListParams(int index) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("memberId", app.info.getMember()
				.getId() + ""));
		params.add(new BasicNameValuePair("pageNo", index + ""));
		params.add(new BasicNameValuePair("pageSize", "" + PAGESIZE));
		return params;
	}

	@Override
	public void focus(int index, int data2) {
		pos = index;
		CommentBean mBean = (CommentBean) mAdapter.getItem(index);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("memberId", app.info.getMember().getId() + ""));
		params.add(new BasicNameValuePair("commentIds", mBean.getId() + ""));
		mAbsHttpHelp.requestDeleteComment(mHandler, params, 11);
	}
	
	/**
	 * Drops the row saved in pos and resets pos to -1, so a repeated success message removes
	 * nothing more.
	 */
	public void removeItem(){
		if(pos != -1){
			mAdapter.removeItem(pos);
			pos = -1;
		}
	}
}
