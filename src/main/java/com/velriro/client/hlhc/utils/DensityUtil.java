package com.velriro.client.hlhc.utils;

import android.content.Context;

/**
 * The name under which the screens written in the other style (letter index, collected shops)
 * reach {@link DisplayUtil}.
 */
public class DensityUtil extends DisplayUtil {

	public static int dpToPx(Context context, float dpValue) {
		return dip2px(context, dpValue);
	}
}
