/*
 * Runnable that starts a refresh on the shop activity's mListView; the list view must already
 * exist when it runs.
 */
package com.velriro.client.hlhc.activity;

class IntegralShopRefreshTask implements Runnable{

	private final MyIntegralShopActivity activity;
	IntegralShopRefreshTask(MyIntegralShopActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		this.activity.mListView.refresh();
	}
}
