/*
 * When run, calls the comment fragment's onRefresh through the callback's fragment reference, as
 * scheduled after a successful comment.
 */
package com.velriro.client.hlhc.fragment;

class CommentRefreshRunnable implements Runnable {

	final CommentHandlerCallback host;

	CommentRefreshRunnable(CommentHandlerCallback ctx) {
		host = ctx;
	}
	
	@Override
	public void run() {
		host.fragment.onRefresh();
	}

}
