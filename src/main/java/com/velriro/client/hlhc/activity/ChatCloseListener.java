/*
 * Hides the soft keyboard for the chat input field, if that field exists, and then finishes the
 * chat activity. The null check lets closing work even when no input view is bound.
 */
package com.velriro.client.hlhc.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ChatCloseListener implements View.OnClickListener{

	final ChatActivity activity;
	
	ChatCloseListener( ChatActivity ctx ){
		activity = ctx;
	}
	@Override
	public void onClick(View v) {
		if (activity.edt_input_chat != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.edt_input_chat.getWindowToken(), 0); // 隐藏键盘
		}
		activity.finish();
	}
	
}
