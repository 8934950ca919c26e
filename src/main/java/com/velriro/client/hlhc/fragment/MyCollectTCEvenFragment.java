/*
 * Shows the member's collected events through BaseListFragment, which pages via requestData and
 * feeds results to addData and clearData. Rows can be swiped open and deleted. focus records the
 * row and sends a cancel request whose reply goes to myHandler, and the row leaves the adapter
 * only on code 8. Tapping a closed row opens the event screen.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.FragmentManagerActivity_Btn_three;
import com.velriro.client.hlhc.adapter.MyCollectTCEventAdapter;
import com.velriro.client.hlhc.base.BaseListFragment;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.external.swipe.SwipeItemMangerImpl;
import com.velriro.client.hlhc.interfaces.FocusInterfaces;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 我的收藏 活动
 */
public class MyCollectTCEvenFragment extends BaseListFragment<ActivityBean> implements FocusInterfaces {

	private MyCollectTCEventAdapter mAdapter;
	private int deletePos;


	/**
	 * Every message closes the dialog, ends both refresh and load-more states, then shows the
	 * chosen text. Delete results arrive as 8 for success and 9 for failure.
	 */
	private Handler myHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			String errString = null;
			switch (msg.what) {
				case 10:
				case 12:
					errString = "可能网络有异常";
					break;
				case 14:
					errString = "解析数据异常！";
					break;
				case 8:
					errString = "删除成功";
					removeItem();
					break;
				// End of data; with arg1 201, a refresh reply, the adapter is also emptied.
				case 13:
					if (msg.arg1 == 201) {
						mAdapter.clearData(true);
					}
					errString = "已经到底了！";
					break;
				case 9:
					errString = "删除失败，请稍后重试！";
					break;
			}

			dismissDialog();
			if (mListView != null) {
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
			}
			if (errString != null)
				ToasUtils.Utils.showTxt(mContext, errString);

			return false;
		}
	});

	@Override
	public void findBiyid() {


	}

	@Override
	public void setListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// position - 1 maps the list row to the adapter index. A swiped-open row is closed
				// rather than opened.
				if (mAdapter.isOpen(position - 1)) {
					mAdapter.closeItem(position - 1);

				} else {
					printlnOut("pos---" + (position - 1));
					ActivityBean mBean = (ActivityBean) mAdapter
							.getItem(position - 1);
					// The row is opened only when the adapter returns a bean. Its title and the
					// bean itself go to the target screen with argument TYPE_TCEVENT_DETAIL.
					if(mBean!=null)
					goActivityForBundleBean(FragmentManagerActivity_Btn_three.class, FragmentManagerActivity_Btn_three.TYPE_TCEVENT_DETAIL,mBean.getTitle(), mBean);
				}
			}
		});

	}

	@Override
	public void setData() {

	}


	@Override
	public void focus(int position, int width) {
		if (mDialog == null) {
			mDialog = new SmallLoadingDialog(mContext);
		}
		mDialog.setTxtMsg("删除数据中.....");
		mDialog.show();
		// Kept so the success reply removes the right row. Unlike clicks, deletion uses the
		// adapter index directly, without the -1.
		deletePos = position;
		ActivityBean mBena = (ActivityBean) mAdapter.getItem(position);
		deleteRequest(mBena);

	}
	/**
	 * Sends the member id, the event id as eventIds, and type 0. No reply code is passed, and
	 * myHandler reads the outcome as 8 or 9.
	 */
	private void deleteRequest(ActivityBean mBena) {
		List<NameValuePair> mList = new ArrayList<NameValuePair>();
		mList.add(new BasicNameValuePair("memberId", app.info.getMember()
				.getId() + ""));
		mList.add(new BasicNameValuePair("eventIds", mBena.getId() + ""));
		mList.add(new BasicNameValuePair("type", "0"));
		mAbsHttpHelp.requestMyCollectCancelEvent(myHandler, mList);
	}
	/**
	 * Resets deletePos to -1 after removing, so a repeated code 8 removes nothing.
	 */
	private void removeItem() {
		if (deletePos >= 0) {
			mAdapter.remove(deletePos);
			deletePos = -1;
		}
	}

	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return mInflater.inflate(R.layout.common_pull_listview, container,
				false);
	}

	@Override
	public ListAdapter getAdapter(List<ActivityBean> mLists) {
		mAdapter = new MyCollectTCEventAdapter(mContext);
		mAdapter.setmFragment(this);
		mAdapter.setMode(SwipeItemMangerImpl.Mode.Single);
		return mAdapter;
	}

	@Override
	public boolean isLoad() {
		return true;
	}

	/**
	 * Asks for 20 rows per page of events with memEventStatus 0. state comes from the base class
	 * and is passed on as the reply code.
	 */
	@Override
	public void requestData(Handler mHandler, int Page, int state,
							List<ActivityBean> mLists) {
		List<NameValuePair> mList = new ArrayList<NameValuePair>();
		mList.add(new BasicNameValuePair("memberId", app.info.getMember()
				.getId() + ""));
		mList.add(new BasicNameValuePair("pageNo", Page + ""));
		mList.add(new BasicNameValuePair("pageSize", "20"));
		mList.add(new BasicNameValuePair("memEventStatus", "0"));
		mAbsHttpHelp.requestMyEventList(mHandler, mLists, mList, ActivityBean.class,
				state);
	}

	@Override
	public View addHeadView() {
		return null;
	}

	@Override
	public void addData(List<ActivityBean> mLists, boolean isRefresh) {
		mAdapter.addData(mLists, isRefresh);
	}

	@Override
	public void clearData(boolean isRefresh) {
		mAdapter.clearData(isRefresh);
	}
}
