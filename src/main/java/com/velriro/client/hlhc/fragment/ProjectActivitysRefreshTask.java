/*
 * Runnable whose only action is to call startRefresh on the fragment's listView.
 */
package com.velriro.client.hlhc.fragment;

class ProjectActivitysRefreshTask implements Runnable {

	final ProjectActivitysFragment fragment;

	ProjectActivitysRefreshTask(ProjectActivitysFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.listView.startRefresh();
	}

}
