/*
 * Runnable whose only action is to call startRefresh on the product search fragment's listView.
 */
package com.velriro.client.hlhc.fragment;

class SearchResultProduceRefreshTask implements Runnable {

	final Search_resultl_produce_Fragment fragment;
	
	SearchResultProduceRefreshTask(Search_resultl_produce_Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.listView.startRefresh();
	}

}
