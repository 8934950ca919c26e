/*
 * Shows the member's coin balance above a paged list of coin records. The balance first comes from
 * the cached member, and each GoldRecord reply carries a member that setScore shows, stores in
 * app.info and saves with the login data. onRefresh asks for page 0 with code 201 and onLoadMore
 * asks for page PAGENO + 1 with code 202. An empty or missing record list makes the handler send
 * itself code 13, which shows the no-data toast in a later pass. ReFreshDate starts the first
 * refresh once, 100 ms after its first call.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.adapter.MyGetCoinRecordListAdapter;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.bean.GoldRecord;
import com.velriro.client.hlhc.bean.Member;
import com.velriro.client.hlhc.utils.LoginHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SingleLayoutListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyCoinRecord extends BaseFragment implements
		SingleLayoutListView.OnRefreshListener,
		SingleLayoutListView.OnLoadMoreListener {

	/**
	 * Page size sent with every request.
	 */
	public static final int PAGESIZE = 20;
	private MyGetCoinRecordListAdapter mAdapter;

	private TextView tv_coin;
	private boolean isFirst;
	/**
	 * Index of the last page loaded; 0 after a refresh and raised by one for each non-empty
	 * load-more.
	 */
	public int PAGENO = 0;

	public MyCoinRecord() {
	}

	public static MyCoinRecord newInstance(BaseBean mBean) {
		MyCoinRecord f = new MyCoinRecord();
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated once and reused; the view is detached from any earlier parent before being
		// returned again.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_my_jf, container, false);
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

	@Override
	public void initTopBar() {
	}

	@Override
	public void findBiyid() {
		tv_coin = (TextView) view.findViewById(R.id.tv_coin);
		// An empty score is shown as 0.
		String coin = app.info.getMember().getScore();
		if (StringUtils.mUtils.isEmptys(coin)) {
			coin = "0";
		}
		tv_coin.setText(mResources.getString(R.string.txt_gold_coin,coin));
		initListView();
	}

	private SingleLayoutListView mListView;
	private Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			String str = null;
			GoldRecord mRecord;
			switch (msg.what) {
			case 10:
				str = mResources.getString(R.string.request_net_fail);
				break;

			case 12:
				// A failed refresh (arg1 201) clears the list; a failed load-more keeps the rows
				// already shown.
				if (msg.arg1 == 201) {
					mAdapter.clearData(true);
				}
				str = mResources.getString(R.string.request_fail);
				break;

			case 13:
				str = mResources.getString(R.string.request_null);
				break;

			case 14:
				str = mResources.getString(R.string.request_json_fail);
				break;

			case 201:
				mRecord = (GoldRecord) msg.obj;
				// The balance is updated before the list is checked, so it changes even when the
				// page is empty.
				setScore(mRecord.getMember());
				if (mAdapter != null) {
					// A null or empty list on refresh clears the rows, and the 13 message runs
					// handleMessage again for the toast and the indicator calls.
					if (mRecord.getList()!=null&&mRecord.getList().size() > 0) {
						mAdapter.addData(mRecord.getList(), false);
						PAGENO = 0;
					}else{
						mAdapter.clearData(true);
						mHandler.sendEmptyMessage(13);
					}
				}
				break;
			case 202:
				mRecord = (GoldRecord) msg.obj;
				setScore(mRecord.getMember());
				// With an empty page PAGENO does not change: at PAGENO 2 the request was for page
				// 3, and the next load-more asks for page 3 again.
				if (mRecord.getList()!=null&&mRecord.getList().size() > 0) {
					mAdapter.addData(mRecord.getList(), true);
					PAGENO++;
				}else{
					mHandler.sendEmptyMessage(13);
				}
				break;

			default:
				break;
			}

			if (mListView != null) {
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
			}
			if (str != null) {
				ToasUtils.Utils.showTxt(mContext, str);
			}
			return false;
		}
	});

	private void initListView() {
		mListView = (SingleLayoutListView) view.findViewById(R.id.mListView);
		mAdapter = new MyGetCoinRecordListAdapter(mContext);
		mListView.setAdapter(mAdapter);
		mListView.setCanLoadMore(true);
		mListView.setCanRefresh(true);
		// Automatic loading at the list's end follows the app-wide setting.
		mListView.setAutoLoadMore(app.isLoadMore);
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadListener(this);
	}

	@Override
	public void setListener() {

	}

	@Override
	public void setData() {
	}

	@Override
	public void ReFreshDate() {
		// Only the first call schedules the refresh, 100 ms later.
		if (!isFirst) {
			isFirst = true;
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					mListView.pull2RefreshManually();
				}
			}, 100);
		}
	}

	@Override
	public void onLoadMore() {
		mAbsHttpHelp.requestMyScoreList(mHandler,
				getParams(PAGENO + 1), GoldRecord.class, 202);

	}

	@Override
	public void onRefresh() {
		mAbsHttpHelp.requestMyScoreList(mHandler,
				getParams(0), GoldRecord.class, 201);
	}

	private List<NameValuePair> getParams(int index) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("memberId", new StringBuilder(String
				.valueOf(app.info.getMember().getId())).toString()));
		params.add(new BasicNameValuePair("pageNo", new StringBuilder(String
				.valueOf(index)).toString()));
		params.add(new BasicNameValuePair("pageSize", PAGESIZE + ""));
		return params;
	}

	/**
	 * A null member is ignored; otherwise the shown balance, app.info and the saved login data all
	 * take the new member, so the stored login holds the latest score.
	 */
	public void setScore(Member member) {
		if (member != null) {
			String coin = member.getScore();
			if (StringUtils.mUtils.isEmptys(coin)) {
				coin = "0";
			}
			tv_coin.setText(mResources.getString(R.string.txt_gold_coin,coin));
			app.info.setMember(member);
			LoginHelp.mHelp.saveLoginJson(mContext, app.info);
		}
	}
}
