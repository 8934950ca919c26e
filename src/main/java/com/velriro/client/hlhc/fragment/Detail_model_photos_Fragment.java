/*
 * Shows a shop's photos in a pull-to-refresh list and opens a photo viewer when one is tapped. The
 * view is built once, and a MyHandler is wired to the adapter, the list view and the shared sList.
 * A pull refresh clears sList and asks mAbsHttpHelp to fill it, tagging the reply with code 201;
 * the first refresh is started by hand when ReFreshDate first runs. MyHandler then passes sList to
 * the adapter, stops the list's indicators and shows a toast for error codes. Loading more is
 * switched off, and each request asks for PHOTO_SIZE (20) photos of the shop.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.activity.PhotoLocalDateActiviy;
import com.velriro.client.hlhc.adapter.ShopPhotosListAdapter;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.bean.ShopPhotos;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.MultiItemRowListAdapter;
import com.velriro.client.hlhc.widget.SingleLayoutListView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 照片列表
 */
public class Detail_model_photos_Fragment extends BaseFragment implements SingleLayoutListView.OnRefreshListener {
	private SingleLayoutListView mListView;
	private ShopPhotosListAdapter mAdapter;
	private int type = -1;
	private static final int PHOTO_SIZE = 20;
	private Commonbean mCommonbean;
	/**
	 * The fragment owns this list, but MyHandler, the HTTP helper and the viewer intent all use it
	 * by reference. The request fills it and the handler reads it, so it must stay the same list
	 * object.
	 */
	private List<ShopPhotos> sList = new ArrayList<ShopPhotos>();
	private MyHandler mHandler = null;

	public static Detail_model_photos_Fragment newInstance(int type, BaseBean mBean) {
		Detail_model_photos_Fragment fragment = new Detail_model_photos_Fragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		if (mBean != null) {
			args.putSerializable("bean", mBean);
		}
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getArguments().getInt("type");
		// The bean must be a Commonbean, because it is cast here. It must also be non-null,
		// because getShopPhotosParams reads its id.
		mCommonbean = (Commonbean) getArguments().getSerializable("bean");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// view is kept across calls, so the layout is inflated and wired only once. A cached view
		// may still be attached to an earlier container, and Android refuses to add a view that
		// already has a parent, so it is detached first.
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
		initListView();
		// This must come after initListView, because the handler captures mAdapter and mListView
		// when it is constructed and would otherwise keep nulls.
		mHandler = new MyHandler(getActivity(), mAdapter, mListView, sList);
	}

	private boolean isFirst = false;

	/**
	 * 初始化ListView
	 */
	private void initListView() {
		mListView = (SingleLayoutListView) view.findViewById(R.id.mListView);
		mListView.setDivider(mResources.getDrawable(R.color.transparent));
		mListView.setDividerHeight(DisplayUtil.dip2px(mContext, 4));
		mAdapter = new ShopPhotosListAdapter(mContext);
		int spacing = (int) getResources().getDimension(R.dimen.spacing);
		int itemsPerRow = getResources().getInteger(R.integer.items_per_row);
		MultiItemRowListAdapter wrapperAdapter = new MultiItemRowListAdapter(mContext, mAdapter, itemsPerRow, spacing);
		mListView.setAdapter(wrapperAdapter);
		mAdapter.setmOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position comes from the photo adapter's own listener and is used unchanged
				// as the index into sList. The whole list is sent along so the viewer can move
				// through every loaded photo.
				if(sList!=null&&sList.size()>0){
					Intent mIntent = new Intent(mContext,PhotoLocalDateActiviy.class);
					mIntent.putExtra("list", (Serializable)sList);
					mIntent.putExtra("int", position);
					startActivity(mIntent);
				}
			}
		});
		mListView.setCanLoadMore(false);
		mListView.setCanRefresh(true);
		mListView.setAutoLoadMore(false);
		mListView.setOnRefreshListener(this);
	}

	@Override
	public void setListener() {

	}

	@Override
	public void setData() {

	}

	@Override
	public void onRefresh() {
		// The list is emptied before the request, so the helper starts filling an empty list.
		sList.clear();
		mAbsHttpHelp.requestGPZPhotoList(mHandler, sList, getShopPhotosParams(), ShopPhotos.class, 201);
	}

	/**
	 * 获取列表的参数
	 */
	private List<NameValuePair> getShopPhotosParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("shopId", String.valueOf(mCommonbean.getId())));
		params.add(new BasicNameValuePair("size", String.valueOf(PHOTO_SIZE)));
		return params;
	}

	@Override
	public void ReFreshDate() {
		// isFirst lets only the first call start a refresh. The call needs mHandler and mListView,
		// so it must come after onCreateView. The pull runs 100 ms later as a posted task.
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
	 * The class is static and holds the activity only through a WeakReference, so queued messages
	 * don't keep the activity alive. Because of this, mActivity.get() may return null by the time
	 * a toast is shown.
	 */
	static class MyHandler extends Handler {
		public static final int PAGESIZE = 10;
		private ShopPhotosListAdapter mAdapter = null;
		public int PAGENO = 0;
		WeakReference<FragmentActivity> mActivity;
		private List<ShopPhotos> mLists;
		private SingleLayoutListView mListView;

		public MyHandler(FragmentActivity activity, ShopPhotosListAdapter mAdapter, SingleLayoutListView mListView, List<ShopPhotos> mLists) {
			mActivity = new WeakReference<FragmentActivity>(activity);
			this.mAdapter = mAdapter;
			this.mListView = mListView;
			this.mLists = mLists;
		}

		@Override
		public void handleMessage(Message message) {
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
					// A refresh reply hands the shared list to the adapter with false and resets
					// PAGENO to 0. Code 202 passes true and increases PAGENO by one.
					mAdapter.addData(mLists, false);
				}
				PAGENO = 0;
				break;

			case 202:
				if (mAdapter != null) {
					mAdapter.addData(mLists, true);
				}
				PAGENO++;
				break;

			case 13:
				// Code 13 shows an end-of-list toast. When arg1 holds the refresh code 201, the
				// adapter is also emptied, so the old photos are not left on screen after that
				// refresh.
				if (message.arg1 == 201) {
					mAdapter.clearData(true);
				}
				msg = "已经到底了！";
				break;
			default:
				break;
			}
			// Both indicators are stopped for every message, whether it reports success or an
			// error.
			if (mListView != null) {
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
			}
			if (msg != null) {
				ToasUtils.Utils.showTxt(mActivity.get(), msg);
			}
		}
	}
}
