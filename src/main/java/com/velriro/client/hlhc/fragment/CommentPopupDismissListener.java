/*
 * Clears the fragment's reference when the comment popup is dismissed, so that fragment.popup
 * reads null afterwards.
 */
package com.velriro.client.hlhc.fragment;

import android.widget.PopupWindow;

/**
 * 该类功能主要是当窗口消失时实时清空comment popup窗口
 * */
class CommentPopupDismissListener implements PopupWindow.OnDismissListener {

	final Detail_model_comment_Fragment fragment;
	
	/**
	 * constructor
	 */
	CommentPopupDismissListener(Detail_model_comment_Fragment ctx) {
		fragment = ctx;
	}
	
	@Override
	public void onDismiss() {
		if (fragment.popup != null) {
			fragment.popup = null;
		}
	}
}
