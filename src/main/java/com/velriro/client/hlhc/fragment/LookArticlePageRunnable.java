/*
 * Runs tabsAdapter.onPageSelected(0) on LookArticleFragment, firing the first tab's selection
 * logic when run.
 */
package com.velriro.client.hlhc.fragment;

class LookArticlePageRunnable implements Runnable {
	final LookArticleFragment fragment;
	LookArticlePageRunnable(LookArticleFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void run() {
		fragment.tabsAdapter.onPageSelected(0);
	}
}
