/*
 * Holds the state the category popups share: the app context, the Android context and its
 * resources, the inflated content view, one of two listeners and the hosting PopupWindow.
 * Subclasses inflate contentView. The caller shows that view and passes the window back through
 * setPopupWindow.
 */
package com.velriro.client.hlhc.category;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.PopupWindow;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.listener.CategoryListener;
import com.velriro.client.hlhc.listener.ClassTypeListener;

public class BasePopup {

	protected AppContext appContext;
	protected Context context;
	protected Resources resources;
	protected View contentView;
	protected ClassTypeListener selectionCallback;
	protected CategoryListener categoryListener;
	protected PopupWindow popupWindow;

	/**
	 * Only categoryListener is set here, so selectionCallback stays null. Subclasses that read
	 * selectionCallback must use the other constructor.
	 */
	public BasePopup(AppContext appContext, Context context, CategoryListener categoryListener) {
		this.context = context;
		this.appContext = appContext;
		this.categoryListener = categoryListener;
		// Resources are read once here, so the context must be non-null at construction.
		resources = context.getResources();
	}

	public BasePopup(AppContext appContext, Context context, ClassTypeListener selectionCallback) {
		this.context = context;
		this.appContext = appContext;
		this.selectionCallback = selectionCallback;
		resources = context.getResources();
	}

	public View getContentView() {
		return contentView;
	}

	public void setPopupWindow(PopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

}
