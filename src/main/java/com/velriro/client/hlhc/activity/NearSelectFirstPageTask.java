/*
 * Runnable that tells the near activity's adapter that page 0 is selected; mAdapter must be set
 * first.
 */
package com.velriro.client.hlhc.activity;

class NearSelectFirstPageTask implements Runnable{

	private final MyNearActivity activity;
	
	
	NearSelectFirstPageTask(MyNearActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run() {
		this.activity.mAdapter.onPageSelected(0);
	}
	
}
