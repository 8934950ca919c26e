/*
 * Runnable that moves mViewPager to the activity's index, then calls the adapter's onPageSelected
 * directly with that same index.
 */
package com.velriro.client.hlhc.activity;

class PhotoLocalShowPageTask implements Runnable{

	private final PhotoLocalDateActiviy activity;
	
	PhotoLocalShowPageTask(PhotoLocalDateActiviy activiy) {
		this.activity = activiy;
	}
	@Override
	public void run() {
		this.activity.mViewPager.setCurrentItem(this.activity.index);
		this.activity.mAdapter.onPageSelected(this.activity.index);
	}
	
}
