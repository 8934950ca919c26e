package com.velriro.client.hlhc.widget;

import android.view.View;

/**
 * One entry of a QuickAction menu: its title and what a tap on it does.
 */
public class ActionItem {
	private String title;
	private View.OnClickListener onClickListener;

	public ActionItem() {
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public View.OnClickListener getOnClickListener() {
		return onClickListener;
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}
}
