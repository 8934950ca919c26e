/*
 * Returns the result of findViewById typed as the caller's view type; a wrong type fails where the
 * caller assigns it.
 */
package com.velriro.client.hlhc.utils;

import android.view.View;

/**
 * Finds views from view.
 */
public class ViewFinder {

	@SuppressWarnings("unchecked")
	public static final <E extends View> E findView(View view, int resId) {
		try {
			return (E) view.findViewById(resId);
		} catch (ClassCastException ex) {
			throw ex;
		}
	}
}
