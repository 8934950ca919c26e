/*
 * Shows the member's points-mall screen: a header with the coin text from the "coin" intent extra
 * and the member's head picture, then shop items laid out several per row by wrapping
 * MyIntegralShopAdapter in MultiItemRowListAdapter. Pull-to-refresh requests page 0 with code 201
 * and load-more requests PAGENO + 1 with code 202. Both pass the shared mList to mAbsHttpHelp and
 * report back through mHandler. The handler hands mList to the adapter and moves PAGENO only on
 * success. setData starts a manual refresh, so the first page loads without the user pulling.
 */
package com.velriro.client.hlhc.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.adapter.MyIntegralShopAdapter;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.bean.RankingBean;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.utils.Tools;
import com.velriro.client.hlhc.widget.MultiItemRowListAdapter;
import com.velriro.client.hlhc.widget.RoundedWebImageView;
import com.velriro.client.hlhc.widget.SingleLayoutListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyIntegralShopActivity extends BaseFragmentActivity implements SingleLayoutListView.OnRefreshListener,
		SingleLayoutListView.OnLoadMoreListener {

	private SingleLayoutListView mListView;
	/**
	 * Passed to every request and then to the adapter by the handler, so refresh and load-more
	 * results both flow through this one list.
	 */
	private List<RankingBean> mList;
	/**
	 * Index of the last page loaded. Load-more asks for PAGENO + 1 and only increments when code
	 * 202 comes back, so a failed load-more retries the same page: after a refresh PAGENO is 0,
	 * load-more requests 1, and success makes it 1.
	 */
	protected int PAGENO = 0;
	private static final int PAGESIZE = 10;
	private RoundedWebImageView iv_pic;
	private RelativeLayout relay_get_coin;
	private TextView tv_coin;
	private MyIntegralShopAdapter mAdapter;

	@Override
	public void setContext() {
		setContentView(R.layout.common_pull_listview);
	}

	@Override
	public void initTopBar() {
		initActionBar(R.layout.common_title_two_txt);
		ImageButton mLeftIcon = (ImageButton) findViewById(R.id.common_left_one);
		mLeftIcon.setImageResource(R.drawable.ic_back);
		TextView mRightIcon = (TextView) findViewById(R.id.common_right_one);
		mRightIcon.setVisibility(View.INVISIBLE);
		mRightIcon.setText("使用说明");
		TextView mTitle = (TextView) findViewById(R.id.common_title);
		mTitle.setText("我的P币");
		mLeftIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mRightIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
	}

	@Override
	public void findBiyid() {
		mList = new ArrayList<RankingBean>();
		initListView();
	}

	private void initListView() {
		mListView = (SingleLayoutListView) findViewById(R.id.mListView);
		mListView.setDivider(null);
		mListView.setSelector(android.R.color.transparent);
		// The header is added as non-selectable, so tapping it produces no item click.
		mListView.addHeaderView(initHeadView(), null, false);
		mAdapter = new MyIntegralShopAdapter(mContext);
		// Spacing and row width come from resources; if items_per_row were 2, ten items would be
		// shown as five rows by the wrapper adapter.
		int mHorizontalSpace = (int) getResources().getDimension(R.dimen.spacing);
		int mItemsPerRow = getResources().getInteger(R.integer.items_per_row);
		MultiItemRowListAdapter wrapperAdapter = new MultiItemRowListAdapter(mContext, mAdapter, mItemsPerRow,
				mHorizontalSpace);

		mListView.setCanLoadMore(true);
		mListView.setCanRefresh(true);
		// Auto load-more follows the app-wide app.isLoadMore flag instead of a fixed value.
		mListView.setAutoLoadMore(app.isLoadMore);
		mListView.setAdapter(wrapperAdapter);
	}

	/**
	 * Must run before setListener, because relay_get_coin is only assigned here.
	 */
	private View initHeadView() {
		View view_head = mInflater.inflate(R.layout.lay_integral_shop_head, null);
		relay_get_coin = (RelativeLayout) view_head.findViewById(R.id.relay_get_coin);
		tv_coin = (TextView) view_head.findViewById(R.id.tv_gold_coin);

		String coin = getIntent().getStringExtra("coin");
		tv_coin.setText(coin);
		iv_pic = (RoundedWebImageView) view_head.findViewById(R.id.iv_pic);
		// Assumes app.info already holds a logged-in member, since getMember() is dereferenced
		// without a check.
		String url = app.info.getMember().getHeadPic();
		Tools.tools.setHeadPic(url,iv_pic);
		return view_head;
	}

	@Override
	public void setListener() {
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadListener(this);
		relay_get_coin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the coin row in the header opens MyIntegralRuleActivity.
				goActivtiy(MyIntegralRuleActivity.class);
			}
		});

	}

	@Override
	public void setData() {
		// Posting with a 100 ms delay runs the refresh after the current setup calls have
		// returned, instead of inside them.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				mListView.pull2RefreshManually();
			}
		}, 100);
	}

	// 加载更多
	@Override
	public void onLoadMore() {
		mAbsHttpHelp.requestIntegralMall(mHandler, mList, getListParams(PAGENO + 1), RankingBean.class,
				202);
	}

	// 刷新
	@Override
	public void onRefresh() {
		// A refresh always restarts from page 0, whatever PAGENO currently is.
		mAbsHttpHelp.requestIntegralMall(mHandler, mList, getListParams(0), RankingBean.class,
				201);

	}

	/**
	 * For example, pageNo 1 gives the parameters pageNo="1" and pageSize="10".
	 */
	private List<NameValuePair> getListParams(int pageNo) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("pageNo", pageNo + ""));
		params.add(new BasicNameValuePair("pageSize", PAGESIZE + ""));
		return params;
	}

	// 刷新Handler
	private Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			String msgStr = null;
			// The message codes come from mAbsHttpHelp: 201 and 202 are the request codes passed
			// above, and 13, 14, 10 and 12 are the end-of-data and failure results.
			switch (msg.what) {
			// 加载网络数据成功 刷新
			case 201:
				if (mAdapter != null) {
					mAdapter.addData(mList, false);
				}
				// Resetting to 0 makes the next load-more request page 1.
				PAGENO = 0;
				break;

			case 202:// 添加更多
				if (mAdapter != null) {
					mAdapter.addData(mList, true);
				}
				PAGENO++;
				break;
			// 刷新时间到底啦
			case 13:
				// arg1 carries the request code. When a refresh finds no data, the adapter is
				// cleared so old rows do not remain. When load-more finds none, the existing rows
				// stay.
				if (msg.arg1 == 201) {
					mAdapter.clearData(true);
				}
				msgStr = "已经到底了！";
				break;

			case 14:
				msgStr = "解析数据异常！";
				break;
			case 10:
				msgStr = "可能网络有异常";
				break;
			case 12:
				msgStr = "可能网络有异常";
				break;
			default:
				break;
			}
			// Both indicators are stopped whichever request finished, so this does not need to
			// know whether it was a refresh or a load-more.
			if (mListView != null) {
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
			}

			if (msgStr != null) {
				ToasUtils.Utils.showTxt(mContext, msgStr);
			}

			// Returning false lets the Handler's own handleMessage run too; a plain Handler does
			// nothing there.
			return false;
		}
	});

}
