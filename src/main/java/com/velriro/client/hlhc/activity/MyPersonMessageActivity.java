/*
 * Lists the member's conversations with pull-to-refresh and load-more in pages of 10, forcing each
 * request to bypass the HTTP cache. Tapping a row opens ChatActivity with the other party of that
 * conversation. A long-press asks whether to delete it, and confirming sends a delete request. On
 * codes 8 or 11 the handler removes the row at the remembered index. A local broadcast with the
 * action "com.velriro.lhxs.action.send.msg" triggers setData, so the list re-refreshes. The
 * receiver registered in findBiyid is unregistered in onDestroy.
 */
package com.velriro.client.hlhc.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.adapter.MessageListViewAdapter;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.bean.MessageBean;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.SingleLayoutListView;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 我的消息
 */
public class MyPersonMessageActivity extends BaseFragmentActivity implements SingleLayoutListView.OnRefreshListener,
		SingleLayoutListView.OnLoadMoreListener, ISimpleDialogListener {
	/**
	 * Last page loaded. It is reset to 0 on a refresh result and incremented on a load-more
	 * result, so load-more requests PAGENO + 1.
	 */
	public int PAGENO = 0;
	public static final int PAGESIZE = 10;

	private SingleLayoutListView mListView_p;
	private MessageListViewAdapter mAdapter;
	/** 一页 */
	private List<MessageBean> mList = new ArrayList<MessageBean>();
	private BroadcastReceiver mBroadcastReceiver;
	/** 长按事件 对话框 */
	private MessageBean mDelBean;
	/**
	 * Adapter index of the row chosen for deletion. It stays fixed until the delete response
	 * arrives, because the handler removes exactly this index on codes 8 and 11.
	 */
	private int mDelIndex;

	private int type;

	@Override
	public void setContext() {
		setContentView(R.layout.common_pull_listview);
	}

	@Override
	public void initTopBar() {
		initActionBar(R.layout.common_title_one);
		ImageButton mLeftIcon = (ImageButton) findViewById(R.id.common_left_one);
		mLeftIcon.setImageResource(R.drawable.ic_back);
		TextView mTitle = (TextView) findViewById(R.id.common_title);
		mTitle.setText("我的消息");
		mLeftIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void findBiyid() {
		regiterBoradcastReceiver();
		// The type extra is only logged here (when it is 204) and does not affect the list.
		type = getIntent().getIntExtra("type", 0);
		if (type == 204) {
			log.i("type==" + type);
		}

		initListView();
	}

	private void initListView() {
		// 获取下拉刷新的listview
		mListView_p = (SingleLayoutListView) findViewById(R.id.mListView);
		// 设置交互适配器
		mAdapter = new MessageListViewAdapter(mContext, app);
		// 设置距离底部加载更多
		mListView_p.setCanLoadMore(true);
		// 是否刷新
		mListView_p.setCanRefresh(true);
		// 自动加载更多
		mListView_p.setAutoLoadMore(false);
		mListView_p.setAdapter(mAdapter);
	}

	@Override
	public void setListener() {
		// 下拉刷新监听
		mListView_p.setOnRefreshListener(this);
		// 加载更多监听
		mListView_p.setOnLoadListener(this);
		mListView_p.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				Intent mIntent = new Intent(mContext, ChatActivity.class);
				// List positions run one ahead of the adapter, so position 3 maps to item 2.
				MessageBean mBean = (MessageBean) mAdapter.getItem(pos - 1);
				int id = mBean.getSender();
				int type = mBean.getSenderMerchants();
				String name = mBean.getSenderName();
				// When the current member sent the message, the chat partner is the receiver.
				// Otherwise it is the sender, so ChatActivity always gets the other party's id,
				// name and merchant flag.
				if (mBean.getSender() == app.info.getMember().getId()) {
					id = mBean.getReceiver();
					type = mBean.getReceiverMerchants();
					name = mBean.getReceiverName();
				}
				mIntent.putExtra("senderId", app.info.getMember().getId());
				mIntent.putExtra("receiverId", id);
				mIntent.putExtra("name", name);
				mIntent.putExtra("type", type);
				startActivity(mIntent);
			}
		});

		mListView_p.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				// The item and its index are kept in fields because the dialog answer arrives
				// later in onPositiveButtonClicked.
				mDelBean = (MessageBean) mAdapter.getItem(pos-1);
				mDelIndex = pos-1;
				SimpleDialogFragment
						.createBuilder(mContext, getSupportFragmentManager())
						.setTitle("是否要删除聊天记录")
						.setPositiveButtonText("是")
						.setNegativeButtonText("否")
						.setRequestCode(888).setTag("custom-tag").show();
				return true;
			}
		});
	}



	@Override
	public void setData() {
		// Also called by the broadcast receiver, so each new-message broadcast schedules a fresh
		// pull-to-refresh 50 ms later.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				mListView_p.pull2RefreshManually();
			}
		}, 50);
	}

	@Override
	public void onLoadMore() {
		// 保证每次都是加载的网络数据
		app.httpUtils.configCurrentHttpCacheExpiry(0);
		// Load-more asks for the page after PAGENO and reports with code 202.
		mAbsHttpHelp.requesMsgList(mHandler, mList, getParams(PAGENO + 1), MessageBean.class, 202);
	}

	@Override
	public void onRefresh() {
		// 保证每次都是加载的网络数据
		app.httpUtils.configCurrentHttpCacheExpiry(0);
		mAbsHttpHelp.requesMsgList(mHandler, mList, getParams(0), MessageBean.class, 201);
	}

	private List<NameValuePair> getParams(int pageNo) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The query is scoped to this member as a non-merchant sender, with "senderDel" set to
		// "0".
		params.add(new BasicNameValuePair("sender", app.info.getMember().getId() + ""));
		params.add(new BasicNameValuePair("senderMerchants", "0"));
		params.add(new BasicNameValuePair("senderDel", "0"));
		params.add(new BasicNameValuePair("pageNo", pageNo + ""));
		params.add(new BasicNameValuePair("pageSize", PAGESIZE + ""));
		return params;
	}

	// 刷新Handler
	private Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			String msgStr = null;
			switch (msg.what) {
			// 加载网络数据成功 刷新
			case 201:
				if (mAdapter != null) {
					mAdapter.addData(mList, false);
				}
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
				msgStr = "已经到底了！";

				break;
			case 8:
				// Codes 8 and 11 both remove the remembered row; they differ only in the message
				// shown.
				mAdapter.delDate(mDelIndex);
				msgStr = "删除成功！";
				break;
			case 9:
				msgStr = "删除失败，请稍后重试！";
				break;
			case 11:
				mAdapter.delDate(mDelIndex);
				msgStr = "删除记录成功！";
				break;

			case 14:
				msgStr = "解析数据异常！";
				break;
			case 10:
				msgStr = "可能网络有异常";
				break;
			case 12:
				msgStr = "数据异常，请重试！";
				break;
			default:
				break;
			}
			// 关闭dialog
			dismissDialog();
			// Both indicators are stopped after any result, whichever request caused it.
			if (mListView_p != null) {
				mListView_p.onRefreshComplete();
				mListView_p.onLoadMoreComplete();
			}

			if (msgStr != null) {
				ToasUtils.Utils.showTxt(mContext, msgStr);
			}

			return false;
		}
	});

	/**
	 * 对话框事件
	 */
	@Override
	public void onPositiveButtonClicked(int requestCode) {
		// The loading dialog is created once and reused on later deletes. The delete request is
		// identified by the conversation id and the member id.
		if (requestCode == 888 && mDelBean != null) {// 是
			if (mDialog == null) {
				mDialog = new SmallLoadingDialog(mContext);
				mDialog.setTxtMsg("删除记录中.....");
			}
			mDialog.show();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("msgDialogId",mDelBean.getId()+""));
			params.add(new BasicNameValuePair("sender", app.info.getMember().getId() + ""));
			params.add(new BasicNameValuePair("senderMerchants", "0"));
			// The result comes back to mHandler as code 8, 9, 11 or another failure code.
			mAbsHttpHelp.requestDelListMsg(mHandler, params);
		}
	}

	/**
	 * 取消
	 */
	@Override
	public void onNegativeButtonClicked(int requestCode) {
		log.i("Cancel");
	}

	@Override
	public void onNeutralButtonClicked(int requestCode) {
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver created in regiterBoradcastReceiver, so no broadcast can reach
		// this finished activity.
		if (mBroadcastReceiver != null) {
			LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiver);
		}
		super.onDestroy();
	}

	/**
	 * 注册广播
	 */
	private void regiterBoradcastReceiver() {
		mBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				// Only this action is registered in the filter below. Any match re-runs setData,
				// which refreshes from page 0.
				if (action.equals("com.velriro.lhxs.action.send.msg")) {
					setData();
				}
			}
		};
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.velriro.lhxs.action.send.msg");
		LocalBroadcastManager.getInstance(mContext).registerReceiver(mBroadcastReceiver, myIntentFilter);
	}
}
