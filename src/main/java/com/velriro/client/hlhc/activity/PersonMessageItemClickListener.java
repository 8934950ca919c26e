/*
 * Opens ChatActivity for the tapped message. senderId is always the current user, and the other
 * party's id, name and merchant type fill the remaining extras.
 */
package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.bean.MessageBean;

class PersonMessageItemClickListener implements AdapterView.OnItemClickListener{

	private final MyPersonMessageActivity activity;
	PersonMessageItemClickListener(MyPersonMessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this.activity.mContext, ChatActivity.class);
		
		// The adapter index is the position minus one, so clicked row 1 reads item 0.
		MessageBean bean = (MessageBean) this.activity.mAdapter.getItem(position - 1);
		int memberId = bean.getSender();
		int merchant = bean.getSenderMerchants();
		String memberName = bean.getSenderName();
		
		// If the current user sent the message, the receiver is the other party; for example, user
		// 5 with sender 5 and receiver 9 opens a chat with 9.
		if (bean.getSender() == this.activity.app.userInfo.getMember().getId()) {
			memberId = bean.getReceiver();
			merchant = bean.getReceiverMerchants();
			memberName = bean.getReceiverName();
		}
		
		intent.putExtra("senderId", this.activity.app.userInfo.getMember().getId());
		intent.putExtra("receiverId", memberId);
		intent.putExtra("name", memberName);
		intent.putExtra("type", merchant);
		this.activity.startActivity(intent);
	}
}
