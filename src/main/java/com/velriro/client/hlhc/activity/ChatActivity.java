/*
 * Shows one chat conversation and lets the member send and delete messages. The peer ids and the
 * "type" flag come from the launching intent. List, send and delete requests go through
 * mAbsHttpHelp, and their replies arrive on mHandler. mHandler switches on message.what to update
 * the adapter, the page counter and the sending flag, using requestType to tell apart reply codes
 * that several requests share. A full reload fetches page 0 and resets PAGENO, each
 * pull-to-refresh asks for the next page, and after either load the loaded message ids are
 * reported as read from a background thread.
 */
package com.velriro.client.hlhc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.adapter.ChatListViewAdapter;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.bean.MessageBean;
import com.velriro.client.hlhc.listener.MessageDeleteListener;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.ClearEditText;
import com.velriro.client.hlhc.widget.SingleLayoutListView;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 *
 * 聊天
 */
@SuppressWarnings("unchecked")
public class ChatActivity extends BaseFragmentActivity implements SingleLayoutListView.OnRefreshListener,MessageDeleteListener{
	private SingleLayoutListView mListView;
	private ClearEditText edt_input_chat;
	private TextView tv_send_chat;
	public static final int PAGESIZE=10;
	/**
	 * Starts at -1 and becomes 0 only when a full reload replies with code 201. Pull-to-refresh
	 * requests PAGENO+1, so a pull before that asks for page 0.
	 */
	public int PAGENO=-1;             //当前消息开始页码
	private int receiverId,senderId;   //消息接收者Id  //消息发送id
	/**
	 * Handed to every list request and read back in the 201 and 202 branches. Those branches
	 * reverse it in place, so after a load its order is the opposite of what it held before the
	 * branch ran.
	 */
	private List<MessageBean> mList=new ArrayList<MessageBean>();
	private ChatListViewAdapter mAdapter;
	private int requestType=0;                //1,表示请求数据 , 2，表示发送，3，表示删除
	/**
	 * Blocks a second send until a reply clears it. The failure branches rely on the pending
	 * message being the adapter's last item.
	 */
	private boolean sending=false;
	private int isShop=-1;        //type 1 商家 ，0 用户
	/**
	 * Lets the first code 13 reply pass without a toast; later 13 replies show the
	 * loaded-everything notice.
	 */
	private boolean isFirst=false;
	@Override
	public void setContext() {
		setContentView(R.layout.activity_chat);
	}

	@Override
	public void initTopBar() {
		initActionBar(R.layout.common_title_one);
		ImageButton mLeftIcon=(ImageButton)findViewById(R.id.common_left_one);
		mLeftIcon.setImageResource(R.drawable.ic_back);
		TextView tv_title=(TextView)findViewById(R.id.common_title);
		String name=getIntent().getStringExtra("name");
		// A missing or empty name shows the placeholder title instead.
		if(StringUtils.mUtils.isEmptys(name)){
			name="未知";
		}
		tv_title.setText(name);
		mLeftIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The keyboard is hidden only once the input field has been found, then the screen
				// finishes.
				if(edt_input_chat!=null){
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(edt_input_chat .getWindowToken(), 0); 
				}
				finish();
			}
		});
	}

	@Override
	public void findBiyid() {
		Intent mIntent=getIntent();
		// Both ids default to 0 when the extra is absent. isShop is sent as receiverMerchants in
		// every list and send request.
		receiverId=mIntent.getIntExtra("receiverId", 0);
		senderId=mIntent.getIntExtra("senderId", 0);
		isShop=mIntent.getIntExtra("type", 0);
		initListView();
		edt_input_chat=(ClearEditText)findViewById(R.id.edt_input_chat);
		tv_send_chat=(TextView)findViewById(R.id.tv_send_chat);
	}

	private void initListView() {
		mListView=(SingleLayoutListView)findViewById(R.id.mListView);
		mAdapter=new ChatListViewAdapter(mContext,app);
		mListView.setCanLoadMore(false);
		mListView.setCanRefresh(true);
		mListView.setAutoLoadMore(false);
		mListView.setAdapter(mAdapter);
		mListView.setOnRefreshListener(this);
	}

	@Override
	public void setListener() {
		tv_send_chat.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String input=edt_input_chat.getText().toString().trim();
				if(TextUtils.isEmpty(input)){
					ToasUtils.Utils.showTxt(mContext, "请输入发送内容");
				}else{
					if(!sending){
					sending=true;
					// Picks the other party of the conversation: with senderId 5 and receiverId 9,
					// logged-in member 5 gives id 9, while member 9 gives id 5.
					int id=senderId;
					if(senderId==app.info.getMember().getId()){
						id=receiverId;
					}
					// The message is shown at once with state 0. The handler later sets the
					// adapter's last item to -1 on failure, or to 2 on code 411.
					MessageBean mBean=new MessageBean();
					mBean.setContent(input);
					mBean.setReceiver(id);	
					mBean.setSender(app.info.getMember().getId());
					mBean.setSenderPic(app.info.getMember().getHeadPic());
					mBean.setSunccess(0);
					mAdapter.addData(mBean);
					requestType=2;             //发送
					mAbsHttpHelp.requestSendMsg(mHandler, getInputParams(input,id,app.info.getMember().getId()), 0);
					edt_input_chat.setText("");
					}else{
						// While a send is pending, the typed text stays in the field and is not
						// queued.
						ToasUtils.Utils.showTxt(mContext, "您网络太卡，请稍后再发！");
					}
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(edt_input_chat .getWindowToken(), 0); 
				}
			}
		});
	}

	@Override
	public void setData() {
		// The first full reload is posted to mHandler to run 50 ms later instead of being called
		// directly.
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				Refresh();
			}
		},50);
		
	}
	@SuppressWarnings("deprecation")
	@Override
	public void onRefresh() {
		// Loads the next page: with PAGENO 0 it asks for pageNo 1, and the 202 reply raises PAGENO
		// to 1. The cache expiry is set to 0 before each list request.
		requestType=1;
		app.httpUtils.configCurrentHttpCacheExpiry(0);
		mAbsHttpHelp.requestChatMsgList(mHandler,mList, getParams(PAGENO+1), MessageBean.class, 202);
	}
	public void Refresh(){
		// Asks for page 0 with reply code 201, whose branch resets PAGENO to 0.
		requestType=1;
		app.httpUtils.configCurrentHttpCacheExpiry(0);
		mAbsHttpHelp.requestChatMsgList(mHandler,mList, getParams(0), MessageBean.class, 201);
	}
	private Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message message) {
			String msg = null;
			switch (message.what) {  
			case 10:
				msg="可能网络有异常";
				// A failure during a send clears sending so the user can retry, and marks the
				// newest adapter row as failed (-1).
				if(requestType==2||sending){
					sending=false;
					MessageBean msgBean =(MessageBean) mAdapter.getItem(mAdapter.getCount()-1);
					msgBean.setSunccess(-1);
					mAdapter.notifyDataSetChanged();
				}
				break;
			case 12:
				msg="数据异常，请重试！";
				if(requestType==2||sending){
					sending=false;
					msg="您网络太卡，请稍后再发！";
					MessageBean msgBean =(MessageBean) mAdapter.getItem(mAdapter.getCount()-1);
					msgBean.setSunccess(-1);
					mAdapter.notifyDataSetChanged();
				}else if(requestType==3){
					msg="删除失败！";  
				}
				break;
			case 14:
				msg="解析数据异常！";
				break;
			case 13:
				if(!isFirst){
					isFirst=true;
				}else{
				  msg="已经 加载全部了！";
				}
				break; 
			case 410:   //发送失败
			case 414:
				// These two codes clear sending and mark the last row failed whatever requestType
				// is.
				sending=false;
				msg="发送失败";
				MessageBean msgBean =(MessageBean) mAdapter.getItem(mAdapter.getCount()-1);
				msgBean.setSunccess(-1);
				mAdapter.notifyDataSetChanged();
				break;
			case 201:              //重新加载
					if(mAdapter!=null){
						// The reload passes false to addData, where the page load in the 202
						// branch passes true.
						Collections.reverse(mList);
						mAdapter.addData(mList,false);
						setMsgRead(mList);
					}
					PAGENO=0;
				break;
			case 202:
				if(mAdapter!=null){
					Collections.reverse(mList);
					mAdapter.addData(mList,true);
					setMsgRead(mList);
				}
				PAGENO+=1;
				break;
			case 9:
				msg="删除失败！";
				break;
			case 411:
				sending=false;
				// Marks the pending row with state 2. After 50 ms it reloads page 0 and sends the
				// local broadcast action.
				msgBean =(MessageBean) mAdapter.getItem(mAdapter.getCount()-1);
				msgBean.setSunccess(2);
				mAdapter.notifyDataSetChanged();
				mHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						Refresh();
						//更新列表
						Intent mIntent=new Intent("com.velriro.lhxs.action.send.msg");
						LocalBroadcastManager.getInstance(mContext).sendBroadcast(mIntent);
					}
				}, 50);
				break;
			case 8:
				msg="删除成功！";  
				// A successful delete triggers the same delayed reload and broadcast as a
				// completed send.
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						Refresh();
						//更新列表
						Intent mIntent=new Intent("com.velriro.lhxs.action.send.msg");
						LocalBroadcastManager.getInstance(mContext).sendBroadcast(mIntent);
					}
				}, 50);
				break;
			}
			 // requestType stays 2 until another request changes it, so every reply after a send
			 // clears sending here, including replies from branches that did not clear it.
			 if(requestType==2){    //发送消息
				 sending=false;
			 }
			// Every reply, success or failure, ends both list indicators, shows the chosen toast
			// if there is one, and dismisses the loading dialog.
			if(mListView!=null){
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
			}
			if(msg!=null){
				ToasUtils.Utils.showTxt(mContext, msg);
			}
			dismissDialog();
			return false;
		}
	});
	
	/**
	 * senderMerchants and senderDel are fixed at "0". For example, the first pull after a reload
	 * sends pageNo 1 and pageSize 10.
	 */
	private List<NameValuePair> getParams(int pageNo){
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("sender", senderId+""));
		params.add(new BasicNameValuePair("receiver", receiverId+""));
		params.add(new BasicNameValuePair("senderMerchants", "0"));
		params.add(new BasicNameValuePair("receiverMerchants", isShop+""));
		params.add(new BasicNameValuePair("senderDel", "0"));
		params.add(new BasicNameValuePair("pageNo", pageNo+""));
		params.add(new BasicNameValuePair("pageSize", PAGESIZE+""));
		return params;
	}
	/**
	 * The parameters shadow the fields: here receiverId is the resolved peer and senderId is the
	 * logged-in member, not the intent values.
	 */
	private List<NameValuePair> getInputParams(String content,int receiverId,int senderId){
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("sender", senderId+""));
		params.add(new BasicNameValuePair("receiver", receiverId+""));
		params.add(new BasicNameValuePair("senderMerchants", "0"));
		params.add(new BasicNameValuePair("receiverMerchants", isShop+""));
		params.add(new BasicNameValuePair("isSender", "1"));
		params.add(new BasicNameValuePair("content", content));
		params.add(new BasicNameValuePair("type", "1"));
		return params;
	}
	
	public void setMsgRead(final List<MessageBean> mList){
		// Scrolls to the last row on the calling thread; the ids are joined on a new thread.
		mListView.setSelection(mAdapter.getCount()-1); //滚动到最后一条
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				List<NameValuePair> params=new ArrayList<NameValuePair>();
				StringBuilder strBuffer=new StringBuilder();
				int len=mList.size();
				// Joins ids with ":", so messages 3, 7 and 12 give "3:7:12"; an empty list adds no
				// ids.
				for(int i=0;i<len;i++){
					MessageBean bean=mList.get(i);
					strBuffer.append(bean.getId()+"");
					if(i<len-1){
						strBuffer.append(":");
					}
				}
				log.i("id---:"+strBuffer.toString());
				params.add(new BasicNameValuePair("msgsId", strBuffer.toString()));   //已读消息id
				// Passes no handler, unlike the other requests made by this screen.
				mAbsHttpHelp.requestSetMsgIsRead(null, params);
				}
			}).start();
	}
	@Override
	public void del(MessageBean mBean,int index) {
		// The loading dialog is created on first use and reused afterwards; mHandler dismisses it
		// on any reply.
		if(mDialog==null){
			mDialog=new SmallLoadingDialog(mContext);
		}
		mDialog.show();
		List<NameValuePair> params=new ArrayList<NameValuePair>();  
		params.add(new BasicNameValuePair("msgId",mBean.getId()+""));
		params.add(new BasicNameValuePair("sender",app.info.getMember().getId()+""));
		params.add(new BasicNameValuePair("senderMerchants","0"));
		requestType=3;
		mAbsHttpHelp.requestDelMsg(mHandler, params);
	}
	public SingleLayoutListView getmListView() {
		return mListView;
	}
}
