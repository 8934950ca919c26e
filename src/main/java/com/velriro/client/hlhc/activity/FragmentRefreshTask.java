/*
 * Runnable that, when run, calls refresh on the fragment held in the activity's mFragment field.
 */
package com.velriro.client.hlhc.activity;

class FragmentRefreshTask implements Runnable {
	final ActionBarTwo_FragmentActivity activity;
	
	FragmentRefreshTask(ActionBarTwo_FragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.mFragment.refresh();
	}
}
