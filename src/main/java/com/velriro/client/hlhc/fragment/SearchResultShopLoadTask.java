/*
 * Runnable whose only action is to call startRefresh on the shop search fragment's listView.
 */
package com.velriro.client.hlhc.fragment;

class SearchResultShopLoadTask implements Runnable {

	final Search_result_shop_Fragment fragment;

	SearchResultShopLoadTask(Search_result_shop_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.listView.startRefresh();
	}

}
