/*
 * Handles the send button. Empty trimmed text is refused with a toast. Otherwise a pending bubble
 * is added to the adapter and the send request goes out through the HTTP helper, using the
 * activity's handler. The activity's sending flag allows only one send at a time. The keyboard is
 * hidden after every non-empty attempt.
 */
package com.velriro.client.hlhc.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.velriro.client.hlhc.bean.MessageBean;
import com.velriro.client.hlhc.utils.ToastUtils;

class ChatSendClickListener implements View.OnClickListener{

	final ChatActivity activity;
	
	ChatSendClickListener( ChatActivity activity ){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		String content = activity.edt_input_chat.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			
			ToastUtils.Utils.showMessage(activity.mContext, "请输入发送内容");
		} else {
			// The chat message handler clears sending once a reply arrives while requestType is 2.
			if(!activity.sending){
				activity.sending = true;
				int senderId = activity.senderId;
				// The receiver is whichever of the two ids is not the logged-in member. For
				// example, if senderId equals the member's id 12 and receiverId is 34, the message
				// goes to 34.
				if(activity.senderId == activity.app.userBean.getMember().getId()){
					senderId = activity.receiverId;
				}
				
				MessageBean bean = new MessageBean();
				bean.setContent(content);
				bean.setReceiver(senderId);
				bean.setSender(activity.app.userBean.getMember().getId());
				bean.setSenderPic(activity.app.userBean.getMember().getHeadPic());
				// State 0 marks the bubble as pending until the handler sets it to 2 or -1.
				bean.setSunccess(0);
				
				activity.mAdapter.addMessage(bean);
				// A requestType of 2 tells the message handler that its reply belongs to a send.
				activity.requestType = 2;
				activity.mAbsHttpHelp.sendMessage(activity.mHandler, activity.getInputParams(content, senderId, activity.app.userBean.getMember().getId()), 0);
				activity.edt_input_chat.setText("");
			}else{
				ToastUtils.Utils.showMessage(activity.mContext, "您网络太卡，请稍后再发！");
			}
			
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.edt_input_chat.getWindowToken(), 0); // 隐藏键盘
		}
	}

}
