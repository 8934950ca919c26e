/*
 * Shows the member's collected goods through BaseListFragment, which drives paging via requestData
 * and passes results to addData and clearData. The base supplies the handler for list replies;
 * myHandler here serves only delete results and error codes. A swipe-delete calls focus, which
 * records the row and sends the request. The row is removed when code 411 comes back.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.ProduceDetailActivity;
import com.velriro.client.hlhc.adapter.MyCollectGoodsAdapter;
import com.velriro.client.hlhc.base.BaseListFragment;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.external.swipe.SwipeItemMangerImpl;
import com.velriro.client.hlhc.interfaces.FocusInterfaces;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 我的收藏 商品
 */
public class MyCollectGoodsFragment extends BaseListFragment<Commonbean> implements FocusInterfaces {

	private MyCollectGoodsAdapter mAdapter;
	private int deletePos;


	/**
	 * Only closes the dialog and shows a toast. Codes 10 and 12 give the same network message, and
	 * 411 also removes the pending row.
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
				case 13:

					errString = "已经到底了！";
					break;
				case 410:
					errString = "删除失败，请稍后重试！";
					break;
				case 411:
					errString = "删除成功";
					removeItem();
					break;
			}

			dismissDialog();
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
				// The adapter index is position - 1. A swiped-open row is closed instead of
				// opening the product; otherwise the whole bean goes to ProduceDetailActivity as
				// the extra "bean".
				if (mAdapter.isOpen(position - 1)) {
					mAdapter.closeItem(position - 1);

				} else {
					Intent mIntent = new Intent(mContext, ProduceDetailActivity.class);
					mIntent.putExtra("bean", ((Commonbean) mAdapter.getItem(position-1)));
					startActivity(mIntent);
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
		// The index is stored before the request so that the 411 reply knows which row to remove.
		// The bean's id is sent as goodsIds.
		deletePos = position;
		Commonbean mBena = (Commonbean) mAdapter.getItem(position);
		deleteRequest(mBena);

	}
	private void deleteRequest(Commonbean mBean) {
		List<NameValuePair> mList = new ArrayList<NameValuePair>();

		mList.add(new BasicNameValuePair("memberId", Integer
				.toString(app.info.getMember().getId())));
		mList.add(new BasicNameValuePair("goodsIds",Integer
				.toString(mBean.getId())));

		// The reply goes to myHandler, not the base handler, which reads the delete results as 411
		// and 410.
		mAbsHttpHelp.requestDeleteCollectGoods(myHandler, mList, 11);
	}
	/**
	 * Resets deletePos to -1 after removing, so a second success reply removes nothing.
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

	/**
	 * Builds the swipe adapter in single-open mode and keeps it in mAdapter, which addData,
	 * clearData and the click handler all use.
	 */
	@Override
	public ListAdapter getAdapter(List<Commonbean> mLists) {
		mAdapter = new MyCollectGoodsAdapter(mContext);
		mAdapter.setmFragment(this);
		mAdapter.setMode(SwipeItemMangerImpl.Mode.Single);
		return mAdapter;
	}

	@Override
	public boolean isLoad() {
		return true;
	}

	/**
	 * Page and state come from the base class, and state is passed on as the reply code. The query
	 * asks for 20 rows per page with searchType 3.
	 */
	@Override
	public void requestData(Handler mHandler, int Page, int state,
							List<Commonbean> mLists) {
		List<NameValuePair> mList = new ArrayList<NameValuePair>();
		mList.add(new BasicNameValuePair("memberId", app.info.getMember()
				.getId() + ""));
		mList.add(new BasicNameValuePair("pageNo", Page + ""));
		mList.add(new BasicNameValuePair("pageSize", "20"));
		mList.add(new BasicNameValuePair("searchType", "3"));
		mAbsHttpHelp.requesMyCollect(mHandler, mLists, mList, Commonbean.class,
				state);
	}

	@Override
	public View addHeadView() {
		return null;
	}

	@Override
	public void addData(List<Commonbean> mLists, boolean isRefresh) {
		mAdapter.addData(mLists, isRefresh);
	}

	@Override
	public void clearData(boolean isRefresh) {
		mAdapter.clearData(isRefresh);
	}
}
