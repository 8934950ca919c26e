package com.velriro.client.hlhc.widget;

import android.view.View;

/**
 * Entry of a CategoryMenu: an ActionItem whose tap listener is set with setListener.
 */
public class CategoryItem extends ActionItem {

	public CategoryItem() {
	}

	public void setListener(View.OnClickListener listener) {
		setOnClickListener(listener);
	}
}
