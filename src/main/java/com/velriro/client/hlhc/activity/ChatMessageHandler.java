/*
 * Turns result codes posted to the chat activity's handler into list updates, bubble states and
 * toast texts. It reads and writes the activity's shared state: mList, PAGENO, sending,
 * requestType and isFirst. After the switch, every message gets the same tail: the sending flag is
 * cleared when requestType is 2, the list's refresh and load-more spinners stop, any chosen text
 * is toasted, and the dialog is dismissed.
 */
package com.velriro.client.hlhc.activity;

import android.os.Handler;
import android.os.Message;

import com.velriro.client.hlhc.bean.MessageBean;
import com.velriro.client.hlhc.utils.ToastUtils;

import java.util.Collections;

class ChatMessageHandler implements Handler.Callback{

	final ChatActivity activity;
	
	ChatMessageHandler( ChatActivity ctx ){
		activity = ctx;
	}
	@Override
	public boolean handleMessage(Message msg) {

		String errorMsg = null;
        switch (msg.what) {
		// Codes 201 and 202 both reverse mList in place before giving it to the adapter. 201
		// passes false and resets PAGENO to 0, while 202 passes true and advances PAGENO by one.
		case 201:
		{
			if (activity.mAdapter != null) {
				Collections.reverse(activity.mList);
				activity.mAdapter.setData(activity.mList, false);
				activity.setMsgRead(activity.mList);
			}
			activity.PAGENO = 0;
		}
			break;
		case 202:
		{
			if (activity.mAdapter != null) {
				Collections.reverse(activity.mList);
				activity.mAdapter.setData(activity.mList, true);
				activity.setMsgRead(activity.mList);
			}
			activity.PAGENO++;
		}
			break;
		case 13:
		{
			// The first code 13 only sets isFirst. Each later one shows the toast saying
			// everything is loaded.
			if (!activity.isFirst) {
				 activity.isFirst = true;
			} else {
				errorMsg = "已经 加载全部了！";
			}
		}
			break;

		case 14:
			errorMsg = "解析数据异常！";
			break;
		// This case has no break on purpose, as its own comment says. A failed delete keeps its
		// error text but then runs the same steps as a successful send.
		case 9:{//删除失败
			errorMsg = "删除失败！";
		}
			// 继续执行下面发送成功的处理
		case 411:
		{
			activity.sending = false;
			
			((MessageBean)activity.mAdapter.getItem(activity.mAdapter.getCount()-1)).setSunccess(2);
			activity.mAdapter.notifyDataSetChanged();
			
			// The refresh task is posted to run 50 ms later rather than inline.
			activity.mHandler.postDelayed(new ChatRefreshAfterSendTask(ChatMessageHandler.this), 50L);
		}
			break;
		case 410:
		case 414:
		{
			activity.sending = false;
			((MessageBean)activity.mAdapter.getItem(activity.mAdapter.getCount()-1)).setSunccess(-1);
			activity.mAdapter.notifyDataSetChanged();
			errorMsg = "发送失败";
		}
		break;
		case 12:{//数据异常
			errorMsg = "数据异常，请重试！";
			// A requestType of 2 means a send is in flight, so the last bubble is the pending
			// outgoing message. Its state is set to -1 and the toast text changes.
			if(activity.requestType == 2){
				((MessageBean)activity.mAdapter.getItem(activity.mAdapter.getCount()-1)).setSunccess(-1);
				activity.mAdapter.notifyDataSetChanged();
				errorMsg = "您网络太卡，请稍后再发！";
			}else if(activity.requestType == 3){
				errorMsg = "删除失败！";
			}
		}
			break;
		case 8:{//删除成功
			errorMsg = "删除成功！";
			activity.mHandler.postDelayed(new ChatRefreshAfterDeleteTask(ChatMessageHandler.this), 50L);
		}
			break;
			
		case 10: {
			if(activity.requestType == 2){
				((MessageBean)activity.mAdapter.getItem(activity.mAdapter.getCount()-1)).setSunccess(-1);
				activity.mAdapter.notifyDataSetChanged();
			}
			errorMsg = "可能网络有异常";
		}
			break;
		}
        
        if( activity.requestType == 2){
        	activity.sending = false;
        }
        
        if (activity.mListView != null) {
			activity.mListView.stopRefresh();
			activity.mListView.stopLoadMore();
		}

		if (errorMsg != null) {
			ToastUtils.Utils.showMessage(activity.mContext, errorMsg);
		}

		activity.dismissDialog();
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
