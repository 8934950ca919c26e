/*
 * Shows a shop's activities in a list that supports both pull refresh and load more, and opens an
 * activity detail screen when one is tapped. A refresh asks for page 0 with reply code 201, and
 * load more asks for PAGENO + 1 with code 202; both fill mList. mHandler then passes mList to the
 * adapter, keeps PAGENO in step and stops the list's indicators. The first ReFreshDate call starts
 * the first refresh by hand.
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
import com.velriro.client.hlhc.bean.Commonbean;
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
 * 活动
 */
public class Detail_model_projectActivity_Fragment extends BaseFragment implements SingleLayoutListView.OnRefreshListener, SingleLayoutListView.OnLoadMoreListener {
	private SingleLayoutListView mListView;
	private AbsCommonAdapter<ActivityBean> mAdapter;
	private Commonbean mBean;
	private List<ActivityBean> mList;

	public static Detail_model_projectActivity_Fragment newInstance(BaseBean mBean) {
		Detail_model_projectActivity_Fragment fragment = new Detail_model_projectActivity_Fragment();
		Bundle args = new Bundle();
		if (mBean != null) {
			args.putSerializable("bean", mBean);
		}
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * fragment生命周期
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The bean must be a Commonbean, because it is cast here. It must also be non-null,
		// because its id is sent with every request.
		mBean = (Commonbean) getArguments().getSerializable("bean");
	}

	/**
	 * 获得视图
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// view is cached, so inflation and wiring run only once. A cached view still attached to
		// an old parent is detached before it is returned, because Android will not add a view
		// that already has a parent.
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

	/**
	 * 标题栏
	 */
	@Override
	public void initTopBar() {
	}

	/**
	 * 初始化控件
	 */
	@Override
	public void findBiyid() {
		mList = new ArrayList<ActivityBean>();
		initListView();
	}

	/**
	 * 初始化ListView
	 */
	private void initListView() {
		mListView = (SingleLayoutListView) view.findViewById(R.id.mListView);
		int pic_w = DisplayUtil.dip2px(mContext, 79);
		// One square 79 dp LayoutParams object is created once and shared by every row's image
		// view.
		final RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(pic_w, pic_w);
		mAdapter = new AbsCommonAdapter<ActivityBean>(mContext, R.layout.lay_list_ztactivity_item, app) {

			@Override
			public void convert(AbsViewHolder helper, ActivityBean item, int pos) {
				ImageView iv_pic = helper.getView(R.id.iv_pic, mParams);
				TextView tv_title = helper.getView(R.id.tv_title);
				TextView tv_desc = helper.getView(R.id.tv_desc);
				TextView tv_shopName = helper.getView(R.id.tv_shopName);
				TextView tv_joinNum = helper.getView(R.id.tv_joinNum);
				// A row with a picture loads it from a URL built from the picture and the shop id.
				// A row without one first cancels any pending load on the recycled ImageView, so
				// an older request cannot overwrite the default image.
				if (!StringUtils.mUtils.isEmptys(item.getPic())) {
					String url = StringUtils.mUtils.getLXQ_SJURL(item.getPic(), item.getShopId());
					ImageHelp.displayImage(url, iv_pic);
				} else {
					ImageHelp.getImageLoager().cancelDisplayTask(iv_pic);
					iv_pic.setImageResource(R.drawable.default_big);
				}
				tv_title.setText(item.getTitle());
				String desc = item.getIntroduction();
				if (StringUtils.mUtils.isEmptys(desc)) {
					desc = "暂无描述";
				}
				tv_desc.setText(desc.trim());
				tv_shopName.setText(item.getShopName());
				// The member count gets 人 appended, so 12 members shows as "12人".
				tv_joinNum.setText(new StringBuilder(String.valueOf(item.getMembers())).append("人").toString());
			}
		};
		mListView.setAdapter(mAdapter);
		mListView.setCanLoadMore(true);
		mListView.setCanRefresh(true);
		mListView.setAutoLoadMore(app.isLoadMore);
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadListener(this);
	}

	/**
	 * 事件监听
	 */
	@Override
	public void setListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				BundleBean mBean = setBundleBean();
				mBean.setType(FragmentManagerActivity_Btn.TYPE_YXEVENT_DETAIL);
				// The list position is shifted down by one before indexing the adapter, so a click
				// at position 1 reads item 0. If the activity has an empty title, the detail
				// screen falls back to 活动详情.
				ActivityBean mActivityBean = mAdapter.getItem(position - 1);
				mBean.setmBean(mActivityBean);
				String title = mActivityBean.getTitle();
				if (StringUtils.mUtils.isEmptys(title)) {
					title = "活动详情";
				}
				mBean.setTitle(title);
				goActivtiy(FragmentManagerActivity_Btn.class, mBean);
			}
		});
	}

	/**
	 * 获取数据
	 */
	@Override
	public void setData() {
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		// This asks for the page after the last one loaded. After a refresh PAGENO is 0, so pageNo
		// 1 is requested. A 202 reply moves PAGENO to 1, so the next call requests pageNo 2.
		mAbsHttpHelp.requestShopProjectActivityList(mHandler, mList, getListParams(PAGENO + 1), ActivityBean.class, 202);
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		mAbsHttpHelp.requestShopProjectActivityList(mHandler, mList, getListParams(0), ActivityBean.class, 201);
	}

	/**
	 * 获取列表的参数
	 */
	private List<NameValuePair> getListParams(int index) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("shopId", String.valueOf(mBean.getId())));
		params.add(new BasicNameValuePair("pageNo", String.valueOf(index)));
		params.add(new BasicNameValuePair("pageSize", "10"));
		return params;
	}

	private boolean isFirst;

	public void ReFreshDate() {
		super.ReFreshDate();
		// Only the first call starts a refresh. The delayed pull needs mListView, so it must come
		// after onCreateView.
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

	/**
	 * The handler is created together with the fragment, so it uses the looper of the thread that
	 * constructs the fragment. The callback returns false, which lets Handler.handleMessage run as
	 * well.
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
					mAdapter.addData(mList, false);
				}
				PAGENO = 0;
				break;

			case 202:
				if (mAdapter != null) {
					mAdapter.addData(mList, true);
				}
				PAGENO++;
				break;

			// Code 13 shows an end-of-list toast. When arg1 carries the refresh code 201, the
			// adapter is also emptied, so a refresh answered this way leaves no old rows on
			// screen.
			case 13:
				if (message.arg1 == 201) {
					mAdapter.clearData(true);
				}
				msg = "已经到底了！";
				break;
			default:
				break;
			}
			// Both indicators are stopped for every message, so neither a refresh nor a load more
			// stays spinning after a reply or an error.
			if (mListView != null) {
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
			}
			if (msg != null) {
				ToasUtils.Utils.showTxt(mContext, msg);
			}
			return false;
		}
	});
}
