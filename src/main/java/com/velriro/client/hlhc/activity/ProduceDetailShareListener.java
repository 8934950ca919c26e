/*
 * On click, opens the share panel, passing the window's decor view as the view argument of
 * showShare.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class ProduceDetailShareListener implements View.OnClickListener {
	final  ProduceDetailActivity activity;
	ProduceDetailShareListener(ProduceDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		View view = activity.mContext.getWindow().getDecorView();
		activity.mShareHelp.showShare(activity.mContext, view);
	}
}
