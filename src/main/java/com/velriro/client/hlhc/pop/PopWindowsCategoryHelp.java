package com.velriro.client.hlhc.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.interfaces.CategoryFragment_;

/**
 * Shows the category / area / order filter (Model_Class_COUPON) as a drop-down under a list's
 * header. The list registers itself first with setmCategoryFragment_: it gives the current
 * selection (getClassType, whose type picks the filter) and gets the choice (changeCategory);
 * a list that is also a PopupWindow.OnDismissListener hears when the drop-down closes.
 */
public class PopWindowsCategoryHelp {

	private static PopWindowsCategoryHelp instance;

	private final AppContext app;
	private CategoryFragment_ mCategoryFragment_;

	private PopWindowsCategoryHelp(AppContext app) {
		this.app = app;
	}

	public static synchronized PopWindowsCategoryHelp getInstant(AppContext app) {
		if (instance == null) {
			instance = new PopWindowsCategoryHelp(app);
		}
		return instance;
	}

	public void setmCategoryFragment_(CategoryFragment_ mCategoryFragment_) {
		this.mCategoryFragment_ = mCategoryFragment_;
	}

	/**
	 * Builds the filter for the registered list and shows it below anchor. list names the calling
	 * list (2 shops, 3 coupons, 4 and 5 events); every list gets the same filter.
	 */
	public void initPopWindows(Context context, View anchor, int list) {
		Model_Class_COUPON model = new Model_Class_COUPON(app, context,
				mCategoryFragment_);
		PopupWindow pop = new PopupWindow(model.getPopMenu(),
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background lets a touch outside the drop-down close it.
		pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
		pop.setOutsideTouchable(true);
		if (mCategoryFragment_ instanceof PopupWindow.OnDismissListener) {
			pop.setOnDismissListener((PopupWindow.OnDismissListener) mCategoryFragment_);
		}
		model.setPop(pop);
		pop.showAsDropDown(anchor);
	}
}
