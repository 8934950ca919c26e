/*
 * Runnable that tells the activity's adapter that page 0 is selected; mAdapter must be set before
 * it runs.
 */
package com.velriro.client.hlhc.activity;

class HuodongSelectFirstPageTask implements Runnable{

	private final MyHuodongActivity activity;
	HuodongSelectFirstPageTask(MyHuodongActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		this.activity.mAdapter.onPageSelected(0);
	}
}
