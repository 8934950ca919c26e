/*
 * Shared base for popup menu models: it holds the app, the context, its resources, the inflated
 * menu view and the PopupWindow that shows it. Subclasses inflate popMenu, and callers attach the
 * window with setPop.
 */
package com.velriro.client.hlhc.pop;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.PopupWindow;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.interfaces.Category;
import com.velriro.client.hlhc.interfaces.CategoryFragment_;

public class BaseModel {
	protected AppContext app;
	protected Context context;
	protected Resources mResources;
	/**
	 * Left null here and expected to be inflated by the subclass constructor, because getPopMenu
	 * returns it as is.
	 */
	protected View popMenu;
	protected PopupWindow pop;
	/**
	 * Each constructor fills only one of these two listeners and leaves the other null, so a
	 * subclass must use the one matching its constructor.
	 */
	protected Category mCategoryFragment;
	protected CategoryFragment_ mCategoryFragment_;

	public final static String TYPE_NEAR_COUPON = "near_coupon";
	public final static String TYPE_NEAR_SHOP = "near_shop";
	public final static String TYPE_ROB_SHOP_ACTIVITY = "shop_activity";
	public final static String TYPE_GPZ = "gpz_activity";

	public BaseModel(AppContext app, Context context, Category mCategoryFragment) {
		this.context = context;
		this.app = app;
		this.mCategoryFragment = mCategoryFragment;
		mResources = context.getResources();
	}
	
	public BaseModel(AppContext app, Context context, CategoryFragment_ mCategoryFragment_) {
		this.context = context;
		this.app = app;
		this.mCategoryFragment_ = mCategoryFragment_;
		mResources = context.getResources();
	}

	public View getPopMenu() {
		return popMenu;
	}

	public void setPop(PopupWindow pop) {

		this.pop = pop;
	}

}
