/*
 * Opens MemberDetailActivity for the other party of the message at the stored position, reading
 * the adapter's list at tap time. If the logged-in user sent it, the receiver's id goes in the
 * "id" extra, otherwise the sender's: sender 7, receiver 12, user 7 gives 12.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Intent;
import android.view.View;

import com.velriro.client.hlhc.activity.MemberDetailActivity;
import com.velriro.client.hlhc.bean.MessageBean;

class MessageClickListener implements View.OnClickListener{
	final MessageAdapter adapter;
	private final int position;

	MessageClickListener(MessageAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View paramView) {
		Intent intent = new Intent(adapter.context, MemberDetailActivity.class);
		MessageBean bean = adapter.messages.get(position);
		int id = bean.getSender();
		if(id == adapter.appContext.loginUser.getId()){
			id = bean.getReceiver();
		}
		
		intent.putExtra("id", id);
		adapter.context.startActivity(intent);
	}
}
