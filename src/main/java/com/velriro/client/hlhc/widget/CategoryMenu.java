package com.velriro.client.hlhc.widget;

import android.view.View;

/**
 * Popup menu of CategoryItems anchored below a view; a QuickAction whose entries are added with
 * addItem.
 */
public class CategoryMenu extends QuickAction {

	public CategoryMenu(View anchor) {
		super(anchor);
	}

	public void addItem(CategoryItem item) {
		addActionItem(item);
	}
}
