/*
 * Runnable that shows the ranking activity's dialog, then starts a refresh of its mListView.
 */
package com.velriro.client.hlhc.activity;

class RankingShowDialogTask implements Runnable{

	private final MyRankingActivity activity;
	RankingShowDialogTask(MyRankingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		this.activity.mDialog.show();
		this.activity.mListView.refresh();
	}
}
