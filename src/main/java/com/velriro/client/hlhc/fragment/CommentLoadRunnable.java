/*
 * When run, starts the comment list's refresh, so fragment.listView must be non-null by then.
 */
package com.velriro.client.hlhc.fragment;

/**
 * 延时触发评论列表的刷新
 * */
class CommentLoadRunnable implements Runnable {

	final Detail_model_comment_Fragment fragment;
	
	/**
	 * constructor
	 */
	CommentLoadRunnable(Detail_model_comment_Fragment ctx) {
		fragment = ctx;
	}
	
	@Override
	public void run() {
		fragment.listView.startRefresh();
	}

}
