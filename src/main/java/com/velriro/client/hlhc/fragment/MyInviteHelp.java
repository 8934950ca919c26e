/*
 * Shows the logged-in member's invitations in a swipe list and lets each row be deleted or
 * accepted. requestData asks for one page of invitations, and addData and clearData pass the list
 * changes on to the adapter. focus, the FocusInterfaces callback, remembers the row in deletePos,
 * sets the dialog text, sends the request and shows a loading dialog. myHandler then shows the
 * outcome in a toast and closes the dialog, and on success it removes that row.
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
import com.velriro.client.hlhc.adapter.MySwipeInviteListAdapter;
import com.velriro.client.hlhc.base.BaseListFragment;
import com.velriro.client.hlhc.bean.InviteBean;
import com.velriro.client.hlhc.external.swipe.SwipeItemMangerImpl;
import com.velriro.client.hlhc.interfaces.FocusInterfaces;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 我的帮自己 邀请
 */
public class MyInviteHelp extends BaseListFragment<InviteBean> implements
		FocusInterfaces {

	/**
	 * Created in getAdapter. Every other method here reaches the list through it, so they depend
	 * on getAdapter having run first.
	 */
	private MySwipeInviteListAdapter mAdapter;
	/**
	 * Adapter index of the row whose delete or accept request is pending. removeItem uses it and
	 * then sets it to -1.
	 */
	private int deletePos;

	/*****************************************************************************
	 * initWidgets 相关
	 ****************************************************************************/
	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return mInflater.inflate(R.layout.common_pull_listview, container,
				false);
	}

	@Override
	public void findBiyid() {
	}

	@Override
	public void setListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int pos,
					long arg3) {
				// The list position is one ahead of the adapter index, so tapping position 1
				// checks adapter item 0. If that row is swiped open it is closed; otherwise the
				// tap only logs the index.
				if (mAdapter.isOpen(pos - 1)) {
					mAdapter.closeItem(pos - 1);
				} else {
					printlnOut("pos---" + (pos - 1));
				}
			}
		});
	}

	@Override
	public void setData() {
	}

	@Override
	public ListAdapter getAdapter(List<InviteBean> mLists) {
		mAdapter = new MySwipeInviteListAdapter(mContext);
		mAdapter.setmFragment(this);
		mAdapter.setMode(SwipeItemMangerImpl.Mode.Single);
		return mAdapter;
	}

	@Override
	public boolean isLoad() {
		return true;
	}

	@Override
	public void requestData(Handler mHandler, int page, int state,
			List<InviteBean> mLists) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Invitations are fetched for the logged-in member's id, 20 per page. state is passed to
		// the request helper unchanged.
		params.add(new BasicNameValuePair("invitedMemberId", Integer
				.toString(app.info.getMember().getId())));
		params.add(new BasicNameValuePair("pageNo", page + ""));
		params.add(new BasicNameValuePair("pageSize", "20"));
		mAbsHttpHelp.requesInviteMeListList(mHandler, mLists, params,
				InviteBean.class, state);
	}

	@Override
	public void addData(List<InviteBean> mLists, boolean isRefresh) {
		mAdapter.addData(mLists, isRefresh);
	}

	@Override
	public void clearData(boolean isRefresh) {
		mAdapter.clearData(isRefresh);
	}

	@Override
	public View addHeadView() {
		return null;
	}

	/*****************************************************************************
	 * FocusInterfaces 相关
	 ****************************************************************************/
	/**
	 * 聚焦事件监听
	 */
	@Override
	public void focus(int pos, int type) {// 0删除 1 接受
		if (mDialog == null) {
			mDialog = new SmallLoadingDialog(mContext);
		}
		// Stored before the request so that removeItem drops the same row when the success message
		// arrives. A second action sent before the reply replaces it.
		deletePos = pos;
		// Here pos is used as the adapter index directly, without the minus one that the click
		// listener applies.
		InviteBean mBena = (InviteBean) mAdapter.getItem(pos);
		// Type 0 deletes; any other value accepts.
		if (type == 0) {
			mDialog.setTxtMsg("删除数据中.....");
			deleteRequest(mBena);
		} else {
			mDialog.setTxtMsg("添加数据中.....");
			accessRequest(mBena);
		}
		// The dialog is shown after the request is sent. myHandler calls dismissDialog for every
		// message, whatever the outcome.
		mDialog.show();
	}

	/*****************************************************************************
	 * OthererClass 相关
	 ****************************************************************************/

	private Handler myHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			String mString = null;
			switch (msg.what) {
			case 10:
				mString = "可能网络有异常";
				break;
			case 14:
				mString = "解析数据异常！";
				break;
			case 13:
				// When arg1 is 201 the adapter is emptied before the bottom-reached toast.
				if (msg.arg1 == 201) {
					mAdapter.clearData(true);
				}
				mString = "已经到底了！";
				break;
			case 410:
				// 删除失败
				if (msg.arg1 == 11) {
					mString = "删除失败，请稍后重试！";
				} else {
					// 接受失败
					mString = "帮忙失败，请稍后重试！";
				}
				break;
			case 411:
				// 删除成功
				if (msg.arg1 == 11) {
					mString = "删除成功";
				} else {
					// 接受成功
					mString = "帮忙成功";
				}
				// Runs for both delete and accept successes, so an accepted invitation also leaves
				// the list.
				removeItem();
				break;
			}
			dismissDialog();
			// Both completions are called for every message, so whichever loading indicator is
			// running stops.
			if (mListView != null) {
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
			}
			if (mString != null) {
				ToasUtils.Utils.showTxt(mContext, mString);
			}
			return false;
		}
	});

	/**
	 * 请求参数 删除
	 * 
	 * @param mBean
	 */
	private void deleteRequest(InviteBean mBean) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("socialInviteId", mBean.getId() + ""));
		mAbsHttpHelp.requestDeleteInvite(myHandler, params, 11);
	}

	/**
	 * 请求参数 接受
	 * 
	 * @param mBean
	 */
	private void accessRequest(InviteBean mBean) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The request carries result 1 and the invitation id. Its tag 8 differs from the delete
		// tag 11, and that difference is how myHandler picks its wording.
		params.add(new BasicNameValuePair("result", 1 + ""));
		params.add(new BasicNameValuePair("socialInviteId", mBean.getId() + ""));
		mAbsHttpHelp.requestAccessInvite(myHandler, params, 8);
	}

	/**
	 * 删除
	 */
	private void removeItem() {
		// Resetting to -1 stops a repeated success message from removing another row.
		if (deletePos >= 0) {
			mAdapter.remove(deletePos);
			deletePos = -1;
		}
	}
}
