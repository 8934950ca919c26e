/*
 * Runnable whose only action is to call startRefresh on the event search fragment's listView.
 */
package com.velriro.client.hlhc.fragment;

class SearchResultTcEventRefreshTask implements Runnable {

	final Search_resultl_TCEvent_Fragment fragment;

	SearchResultTcEventRefreshTask(Search_resultl_TCEvent_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
			fragment.listView.startRefresh();
	}

}
