/*
 * Picks the starting result page from the intent's integer "type" extra, which defaults to 0.
 */
package com.velriro.client.hlhc.activity;

class SearchResultInitRunnable implements Runnable {

	final SearchResulActivity activity;

	SearchResultInitRunnable(SearchResulActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		int type = activity.getIntent().getIntExtra("type", 0);
		// Page 0 is handled by calling the adapter's onPageSelected directly. Any other index
		// moves the pager to that page without animation.
		if (type == 0) {
			activity.mAdapter.onPageSelected(type);
		} else {
			activity.pager.setCurrentItem(type, false);
		}
	}
}
