/*
 * Click listener that passes each click to the article web activity's share method, whatever view
 * was clicked.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class ArticleWebShareListener implements View.OnClickListener{

	private final ArticleWebActivity activity;
	ArticleWebShareListener(ArticleWebActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		this.activity.share();
	}
}
