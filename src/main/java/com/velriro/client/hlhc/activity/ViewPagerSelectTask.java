package com.velriro.client.hlhc.activity;

/**
 * Tells the tabs adapter that page 0 is selected, so posting this runs the first tab's selection
 * handling.
 */
class ViewPagerSelectTask implements Runnable{

	final ViewPagerActivityManager manager;
	
	ViewPagerSelectTask( ViewPagerActivityManager manager ){
		this.manager = manager;
	}
	@Override
	public void run() {
		manager.mTabsAdapter.onPageSelected(0);
	}
}
