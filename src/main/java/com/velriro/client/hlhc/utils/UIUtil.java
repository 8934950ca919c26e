package com.velriro.client.hlhc.utils;

import android.view.View;

/**
 * Finds a child view by id, typed as the caller assigns it; the lookup is that of
 * {@link ViewFinder}.
 */
public class UIUtil extends ViewFinder {

	public static <E extends View> E getView(View view, int resId) {
		return findView(view, resId);
	}
}
