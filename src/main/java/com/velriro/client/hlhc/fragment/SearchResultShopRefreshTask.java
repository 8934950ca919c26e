/*
 * Records the current time in lastSearchTime, then calls startRefresh on the shop fragment's
 * listView.
 */
package com.velriro.client.hlhc.fragment;

class SearchResultShopRefreshTask implements Runnable {

	final Search_result_shop_Fragment fragment;

	SearchResultShopRefreshTask(Search_result_shop_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.lastSearchTime = System.currentTimeMillis();
		fragment.listView.startRefresh();
	}

}
