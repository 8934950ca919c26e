/*
 * Click listener that closes the article web screen by calling finish on the activity given to its
 * constructor.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class ArticleWebCloseListener implements View.OnClickListener{

	private final ArticleWebActivity activity;
	
	ArticleWebCloseListener(ArticleWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

	
}
