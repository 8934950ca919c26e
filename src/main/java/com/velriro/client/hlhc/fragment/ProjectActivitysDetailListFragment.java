/*
 * Shows the paged list of activities that belong to one topic, whose bean arrives through
 * newInstance. ReFreshDate starts a manual pull-to-refresh once, 100 ms later. onRefresh requests
 * page 0 with code 201 and onLoadMore requests page PAGENO + 1 with code 202; both fill mList and
 * answer through mHandler. The handler replaces or appends the adapter data, moves PAGENO, ends
 * both list indicators and shows a toast for error or end-of-data codes. Tapping a row opens the
 * detail screen for that activity.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_Btn;
import com.velriro.client.hlhc.base.AbsCommonAdapter;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.utils.AbsViewHolder;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SingleLayoutListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 专题活动明细列表Fragments
 */
public class ProjectActivitysDetailListFragment extends BaseFragment implements SingleLayoutListView.OnRefreshListener,
		SingleLayoutListView.OnLoadMoreListener {

	private SingleLayoutListView mListView;
	private AbsCommonAdapter<ActivityBean> mAdapter;
	private List<ActivityBean> mList;

	private boolean isFirst;
	private ActivityBean mBean;

	/**
	 * Bound to the looper of the thread that creates the fragment. Code 201 replaces the adapter
	 * contents and resets PAGENO to 0; 202 appends and advances PAGENO. After a refresh, the next
	 * load-more asks for page 1, and if it succeeds the one after asks for page 2. Codes 10 and 14
	 * leave PAGENO unchanged, so a retry asks for the same page again.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			String str = null;
			switch (msg.what) {
			case 14: // 解析异常
				str = "解析数据异常！";
				break;
			case 10: // 网络异常
				str = "可能网络有异常";
				break;
			case 13: // 没有更多数据
				// arg1 carries the request code. An empty answer to a refresh clears the rows
				// shown earlier, while an empty load-more keeps them.
				if (msg.arg1 == 201) {
					mAdapter.clearData(true);
				}
				str = "已经到底了！";
				break;
			case 201: // 刷新
				if (mAdapter != null) {
					mAdapter.addData(mList, false);
				}
				PAGENO = 0;
				break;
			case 202: // 加载更多
				if (mAdapter != null) {
					mAdapter.addData(mList, true);
				}
				PAGENO++;
				break;
			}
			// Both indicators are ended whatever the code, since either kind of request may be the
			// one finishing.
			if (mListView != null) {
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
			}
			if (str != null) {
				ToasUtils.Utils.showTxt(mContext, str);
			}
			// Returning false lets the Handler's own handleMessage run as well.
			return false;
		}
	});

	/**
	 *
	 * @param mBean
	 *            父类传过来的组装好的bean
	 */
	public static ProjectActivitysDetailListFragment newInstance(BaseBean mBean) {
		ProjectActivitysDetailListFragment f = new ProjectActivitysDetailListFragment();
		Bundle b = new Bundle();
		// The bean is stored only when non-null; onCreate casts it to ActivityBean, so the caller
		// must pass that type.
		if (mBean != null)
			b.putSerializable("bean", mBean);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBean = (ActivityBean) getArguments().getSerializable("bean");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
		mList = new ArrayList<ActivityBean>();
		initListView();
	}

	private void initListView() {
		mListView = (SingleLayoutListView) view.findViewById(R.id.mListView);
		// Computed once, so every row's picture shares the same 79 dp square layout params.
		final int pic_w = DisplayUtil.dip2px(mContext, 79);
		final RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(pic_w, pic_w);
		mAdapter = new AbsCommonAdapter<ActivityBean>(mContext, R.layout.lay_list_ztactivity_item, app) {
			@Override
			public void convert(AbsViewHolder helper, ActivityBean item, int pos) {

				ImageView iv_pic = (ImageView) helper.getView(R.id.iv_pic, mParams);

				TextView tv_title = (TextView) helper.getView(R.id.tv_title);
				TextView tv_desc = (TextView) helper.getView(R.id.tv_desc);
				TextView tv_shopName = (TextView) helper.getView(R.id.tv_shopName);
				TextView tv_joinNum = (TextView) helper.getView(R.id.tv_joinNum);

				// Rows are recycled, so the empty branch cancels any pending load for this
				// ImageView before setting the placeholder; otherwise a late download for an
				// earlier row could appear here.
				if (!StringUtils.mUtils.isEmptys(item.getPic())) {
					// 图片地址
					String url = StringUtils.mUtils.getLXQ_SJURL(item.getPic(), item.getShopId());
					ImageHelp.displayImage(url, iv_pic);
				} else {
					ImageHelp.getImageLoager().cancelDisplayTask(iv_pic);
					iv_pic.setImageResource(R.drawable.default_big);
				}
				tv_title.setText(item.getTitle());

				String desc = item.getIntroduction();
				// A missing introduction falls back to a fixed placeholder text before trimming.
				if (StringUtils.mUtils.isEmptys(desc)) {
					desc = "暂无描述";
				}

				tv_desc.setText(desc.trim());

				tv_shopName.setText(item.getShopName());
				tv_joinNum.setText(item.getMembers() + "人");
			}
		};
		mListView.setAdapter(mAdapter);
		mListView.setCanLoadMore(true);
		mListView.setCanRefresh(true);
		// Whether load-more starts on its own follows the app-wide isLoadMore flag.
		mListView.setAutoLoadMore(app.isLoadMore);
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadListener(this);

	}

	@Override
	public void setListener() {
		// 条目点击事件
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				BundleBean mBean = setBundleBean();
				mBean.setType(FragmentManagerActivity_Btn.TYPE_YXEVENT_DETAIL);
				// The list position is one ahead of the adapter index, so position 1 maps to the
				// first item.
				ActivityBean mActivityBean = mAdapter.getItem(pos - 1);
				mBean.setmBean(mActivityBean);
				String title = mActivityBean.getTitle();
				// An empty title falls back to a default detail title.
				if (StringUtils.mUtils.isEmptys(title)) {
					title = "活动详情";
				}
				mBean.setTitle(title);
				goActivtiy(FragmentManagerActivity_Btn.class, mBean);

			}
		});
	}

	@Override
	public void setData() {

	}

	@Override
	public void onLoadMore() {
		mAbsHttpHelp.requestProjectDetailList(mHandler, mList, getListParams(PAGENO + 1), ActivityBean.class,
				202);
	}

	@Override
	public void onRefresh() {
		mAbsHttpHelp.requestProjectDetailList(mHandler, mList, getListParams(0), ActivityBean.class,
				201);
	}

	/**
	 * Builds the request for page p of the topic identified by mBean's id, with ten items per
	 * page.
	 */
	private List<NameValuePair> getListParams(int p) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("thematicActivitiesId", String.valueOf(mBean.getId())));
		params.add(new BasicNameValuePair("pageNo", String.valueOf(p)));
		params.add(new BasicNameValuePair("pageSize", "10"));
		return params;
	}

	@Override
	public void ReFreshDate() {
		super.ReFreshDate();
		// postDelayed on mHandler schedules the pull on that handler's thread 100 ms later;
		// isFirst keeps later calls from starting another one.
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

}
