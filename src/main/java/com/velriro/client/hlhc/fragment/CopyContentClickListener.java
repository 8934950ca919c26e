/*
 * Copies the chat message's content to the clipboard through the dialog's activity, trimmed of
 * surrounding whitespace, then dismisses the chat item dialog.
 */
package com.velriro.client.hlhc.fragment;

import android.view.View;

import com.velriro.client.hlhc.utils.Tools;

class CopyContentClickListener implements View.OnClickListener {

	final ChatItemDialog dialog;

	CopyContentClickListener(ChatItemDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Tools.tools.copyToClipboard(dialog.message.getContent().trim(),
				dialog.getActivity());
		dialog.dismiss();
	}

}
