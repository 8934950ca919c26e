/*
 * Lists the member's own events in a pull-to-refresh list, either ongoing or past depending on the
 * tab type given to newInstance. onRefresh asks for page 0 with reply code 201 and onLoadMore asks
 * for page PAGENO + 1 with code 202. mList is handed to the HTTP helper and then to the adapter
 * when the handler gets either code, and only those replies change PAGENO. Deleting goes through
 * focus: it remembers the row in deletePos, shows a dialog and sends the request, and a reply of 8
 * removes that row. ReFreshDate starts the first refresh once, 100 ms after it is first called.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.ActionBarTwo_FragmentActivity;
import com.velriro.client.hlhc.adapter.ActivityTabStripAdapter;
import com.velriro.client.hlhc.adapter.MySwipeActivitysListAdapter;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.interfaces.FocusInterfaces;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SingleLayoutListView;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 我的活动列表
 * 
 */
public class MyActivityFragment extends BaseFragment implements
		SingleLayoutListView.OnRefreshListener,
		SingleLayoutListView.OnLoadMoreListener, FocusInterfaces {

	/**
	 * Argument key shared by newInstance and onCreate.
	 */
	private static final String TYPE = "type";
	private List<ActivityBean> mList;
	/**
	 * Status codes sent in the status parameter: 2 for ongoing events and 3 for past ones.
	 */
	public static final int ACTIVITY_STATUS_ING = 2;
	public static final int ACTIVITY_STATUS_OVER = 3;
	/**
	 * All three stay -1 until onCreate and setType set them; with an unknown tab type status and
	 * view_type remain -1.
	 */
	private int type = -1;
	private int status = -1;
	private int view_type = -1;
	private boolean isFirst;
	private MySwipeActivitysListAdapter mAdapter;

	private SingleLayoutListView mListView;
	/**
	 * Every message, whatever its code, dismisses the dialog and ends both list indicators, and a
	 * non-null str is shown as a toast afterwards.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			String str = null;
			switch (msg.what) {

			case 10:
				str = "可能网络有异常";
				break;

			case 12:
				str = "数据有异常";
				break;

			case 13:
				// Code 13 with arg1 201 means a refresh found nothing, so the list is cleared; on
				// a load-more the rows already shown stay.
				if (msg.arg1 == 201) {
					mAdapter.clearData(true);
				}
				str = "已经到底了！";
				break;

			case 14:
				str = "解析数据异常！";
				break;

			case 201:
				if (mAdapter != null) {
					mAdapter.addData(mList, false);
				}
				// A refresh restarts paging, so the next load-more asks for page 1.
				PAGENO = 0;
				break;

			case 202:
				if (mAdapter != null) {
					mAdapter.addData(mList, true);
				}
				PAGENO++;
				break;
			case 8:
				str = "删除成功！";
				removeItem();
				break;
			case 9:
				str = "删除失败，请稍后重试！";
				break;

			default:
				break;
			}
			dismissDialog();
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

	public MyActivityFragment() {
	}

	public static MyActivityFragment newInstance(int type) {
		MyActivityFragment f = new MyActivityFragment();
		Bundle b = new Bundle();
		b.putInt(TYPE, type);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getArguments().getInt(TYPE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated and set up once and reused; before returning it again it is
		// detached from its old parent, since an Android view can have only one parent.
		if (view == null) {
			view = inflater.inflate(R.layout.common_pull_listview, container,
					false);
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
		mList = new ArrayList<ActivityBean>();
		initListView();
	}

	/**
	 * 初始化视图
	 */
	private void initListView() {
		mListView = (SingleLayoutListView) view.findViewById(R.id.mListView);
		// Must run before the adapter is built, because view_type goes into its constructor.
		setType();
		mAdapter = new MySwipeActivitysListAdapter(mContext, view_type);
		mAdapter.setmFragment(this);
		mListView.setAdapter(mAdapter);
		mListView.setCanLoadMore(true);
		mListView.setCanRefresh(true);

		mListView.setAutoLoadMore(false);
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadListener(this);
	}

	private void setType() {
		// TYPE_ING lists ongoing events (status 2, adapter layout 3) and TYPE_OVER past ones
		// (status 3, layout 4). Any other type leaves both at -1.
		if (type == ActivityTabStripAdapter.TYPE_ING) { // 正在进行
			status = ACTIVITY_STATUS_ING;
			view_type = 3;
		} else if (type == ActivityTabStripAdapter.TYPE_OVER) { // 历史活动
			status = ACTIVITY_STATUS_OVER;
			view_type = 4;
		}
	}

	@Override
	public void setListener() {

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {

				// Only ongoing events open the detail screen; pos - 1 turns the list position into
				// the adapter index, one row behind.
				if (type == ActivityTabStripAdapter.TYPE_ING) {
					Intent mIntent = new Intent(mContext,
							ActionBarTwo_FragmentActivity.class);
					BundleBean mBundle = new BundleBean();
					mBundle.setType(ActionBarTwo_FragmentActivity.TYPE_ACTIVITY_DETAIL);
					mBundle.setmBean((ActivityBean) mAdapter
							.getItem(pos - 1));
					mIntent.putExtra("bean", mBundle);
					startActivity(mIntent);
				}

			}
		});
	}

	@Override
	public void setData() {
	}

	@Override
	public void onLoadMore() {
		// PAGENO only advances when the 202 reply arrives, so a failed load-more asks for the same
		// page again.
		mAbsHttpHelp.requestMyEventList(mHandler, mList,
				getListParams(PAGENO + 1, status), ActivityBean.class, 202);

	}

	@Override
	public void onRefresh() {
		mAbsHttpHelp.requestMyEventList(mHandler, mList,
				getListParams(0, status), ActivityBean.class, 201);

	}

	private List<NameValuePair> getListParams(int index, int status) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("memberId", new StringBuilder(String
				.valueOf(app.info.getMember().getId())).toString()));
		params.add(new BasicNameValuePair("status", new StringBuilder(String
				.valueOf(status)).toString()));
		params.add(new BasicNameValuePair("pageNo", new StringBuilder(String
				.valueOf(index)).toString()));
		// Ten events per page.
		params.add(new BasicNameValuePair("pageSize", 10 + ""));
		return params;
	}

	@Override
	public void ReFreshDate() {
		super.ReFreshDate();
		// Runs the automatic first refresh once per fragment instance.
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
	public void focus(int pos, int type) {
		// The loading dialog is created on first use and reused for later deletes.
		if (mDialog == null) {
			mDialog = new SmallLoadingDialog(mContext);
		}
		mDialog.setTxtMsg("删除数据中.....");
		mDialog.show();
		// Stored before the request so the 8 reply knows which row to remove; here pos is used
		// directly as the adapter index.
		deletePos = pos;
		ActivityBean mBena = (ActivityBean) mAdapter.getItem(pos);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("memberId", new StringBuilder(String
				.valueOf(app.info.getMember().getId())).toString()));
		params.add(new BasicNameValuePair("eventId", new StringBuilder(String
				.valueOf(mBena.getId())).toString()));
		mAbsHttpHelp.requestActivityDel(mHandler, params, 0);

	}

	/**
	 * Starts at 0 as an int field and is set to -1 after each removal, so a repeated 8 reply
	 * removes nothing.
	 */
	private int deletePos;

	private void removeItem() {
		if (deletePos >= 0) {
			mAdapter.remove(deletePos);
			deletePos = -1;
		}
	}

}
