/*
 * Deletes the chat message by handing it and its position to the dialog's activity when that
 * activity implements MessageDeleteListener. Otherwise the click does nothing and the dialog stays
 * open.
 */
package com.velriro.client.hlhc.fragment;

import android.view.View;

import com.velriro.client.hlhc.listener.MessageDeleteListener;

class DeleteItemClickListener implements View.OnClickListener {

	final ChatItemDialog dialog;

	DeleteItemClickListener(ChatItemDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.activity instanceof MessageDeleteListener) {
			((MessageDeleteListener) dialog.activity).del(dialog.message,
					dialog.position);
			dialog.dismiss();
		}

	}

}
