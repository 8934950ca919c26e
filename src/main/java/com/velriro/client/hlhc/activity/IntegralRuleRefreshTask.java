/*
 * Runnable that starts a refresh on the rule activity's mListView; the list view must already
 * exist when it runs.
 */
package com.velriro.client.hlhc.activity;

class IntegralRuleRefreshTask implements Runnable{

	private final MyIntegralRuleActivity activity;
	IntegralRuleRefreshTask(MyIntegralRuleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		this.activity.mListView.refresh();
	}
}
