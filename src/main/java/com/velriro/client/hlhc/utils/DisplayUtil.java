/*
 * Converts sizes between units and scales them to the current screen. dip2px, spToPx and
 * convertUnit apply density factors from getDisplayMetrics. toScreenPixels, toAdaptivePixels,
 * setAdaptiveTextSize and setPaddingDp go through scaleByScreen, which compares the screen's pixel
 * dimensions with the base dimensions in Constants. measureView measures a view that has not been
 * attached to a window.
 */
package com.velriro.client.hlhc.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velriro.client.hlhc.constant.Constants;

/**
 * Description:dp和px转换
 */
public class DisplayUtil {
	public static int dip2px(Context context, float dpValue) {
		DisplayMetrics metrics = getDisplayMetrics(context);
		// The cast truncates: 1.5dp at density 1.5 gives 2.25, returned as 2.
		return (int) convertUnit(TypedValue.COMPLEX_UNIT_DIP, dpValue, metrics);
	}

	public static float spToPx(Context context, float spValue) {
		DisplayMetrics metrics = getDisplayMetrics(context);
		return convertUnit(TypedValue.COMPLEX_UNIT_SP, spValue, metrics);
	}

	/**
	 * Description:根据屏幕动态改变字体大小
	 * 
	 * @param tv
	 * @param size
	 */
	public static void setAdaptiveTextSize(TextView tv, float size) {
		int actualSize = (int) toScreenPixels(tv.getContext(), size);
		// The size is truncated to whole pixels and passed in PX units, so the system applies no
		// further sp scaling.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, actualSize);
	}

	/**
	 * 转换单位
	 * */
	public static float convertUnit(int unit, float value,
			DisplayMetrics metrics) {
		// A unit not listed in the switch returns 0.
		float result = 0;
		switch (unit) {
		case TypedValue.COMPLEX_UNIT_PX:
			result = value;
			break;
		case TypedValue.COMPLEX_UNIT_DIP:
			result = value * metrics.density;
			break;
		case TypedValue.COMPLEX_UNIT_SP:
			result = value * metrics.scaledDensity;
			break;
		case TypedValue.COMPLEX_UNIT_PT:
			// A point is 1/72 inch, so 72pt at an xdpi of 320 gives 320 pixels.
			result = metrics.xdpi * value * (1.0f / 72);
			break;
		case TypedValue.COMPLEX_UNIT_IN:
			result = value * metrics.xdpi;
			break;
		case TypedValue.COMPLEX_UNIT_MM:
			result = metrics.xdpi * value * (1.0f / 25.4f);
			break;
		}
		return result;
	}

	/**
	 * 
	 * @param context
	 * @param size
	 *            原始大小
	 * @return 根据当前分辨率返回新尺寸
	 */
	public static int toAdaptivePixels(Context context, float size) {
		int toAdaptivePixels = 0;
		DisplayMetrics metrics = getDisplayMetrics(context);
		float activeSize = size;
		// Only screens with scaledDensity above 2 are shrunk. At 3 the factor is 1.1 - 1/3 ≈
		// 0.767, so size 10 becomes about 7.67 before screen scaling.
		if (metrics.scaledDensity > 2) {
			activeSize = size * (1.1f - 1f / metrics.scaledDensity);
		}
		toAdaptivePixels = scaleByScreen(metrics.widthPixels,
				metrics.heightPixels, activeSize);
		return toAdaptivePixels;
	}

	/**
	 * 
	 * @param context
	 * @param size
	 *            原始大小
	 * @return 根据当前分辨率返回新尺寸
	 */
	public static int toScreenPixels(Context context, float size) {
		DisplayMetrics metrics = getDisplayMetrics(context);
		return scaleByScreen(metrics.widthPixels, metrics.heightPixels,
				size);
	}

	/**
	 * Description:按照屏幕尺寸缩放比例缩放尺寸，取宽、高缩放比例中较小者
	 * 
	 * @param currentWidth
	 *            当前屏幕宽度
	 * @param currentHeight
	 *            当前屏幕高度
	 * @param size
	 *            原始大小
	 */
	public static int scaleByScreen(int currentWidth, int currentHeight,
			float size) {

		// Zero returns early because the rounding below would turn 0 into 1.
		if (size == 0) {
			return 0;
		}
		float scale = 1;
		try {
			// The smaller of the width and height ratios is used, so the scaled size fits both
			// screen dimensions relative to the base. If this throws, the exception is dropped and
			// scale stays 1.
			scale = Math.min(
					(float) (currentWidth / Constants.BASE_SCREEN_WIDTH.doubleValue()),
					(float) (currentHeight / Constants.BASE_SCREEN_HEIGHT.doubleValue()));
		} catch (Exception e) {
		}
		// Adding 0.5 before rounding pushes results up: scale 1 and size 10 give round(10.5) = 11.
		int convertResult = Math.round(scale * size + 0.5f);

		return convertResult;
	}

	/**
	 * 获取显示参数，context为空时使用系统资源
	 * 
	 * @param context
	 * @return
	 * @see DensityUtil
	 */
	public static DisplayMetrics getDisplayMetrics(Context context) {
		Resources res = null;
		if (context != null) {
			res = context.getResources();
		} else {
			res = Resources.getSystem();
		}
		return res.getDisplayMetrics();
	}

	/**
	 * 
	 * setPaddingDp 描述：按当前分辨率设置view的内边距.
	 * 
	 * @param view
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 * @see DensityUtil
	 */
	public static void setPaddingDp(View view, int left, int top, int right,
			int bottom) {
		// Each padding value goes through toAdaptivePixels, so it is treated as a base-screen size
		// rather than as dp.
		view.setPadding(
				DisplayUtil.toAdaptivePixels(view.getContext(), left),
				DisplayUtil.toAdaptivePixels(view.getContext(), top),
				DisplayUtil.toAdaptivePixels(view.getContext(), right),
				DisplayUtil.toAdaptivePixels(view.getContext(), bottom));
	}



	/**
	 * 测量无窗口状态view的大小
	 * 
	 * @param view
	 */
	public static void measureView(View view) {
		ViewGroup.LayoutParams p = view.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// A parent spec of 0 means size 0 in UNSPECIFIED mode, so the width spec comes from the
		// layout width without a real parent bound.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// A positive height is measured exactly. WRAP_CONTENT and MATCH_PARENT are negative
		// constants, so they fall to UNSPECIFIED and the view takes its natural height.
		if (lpHeight > 0) {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight,
					View.MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
		}
		view.measure(childWidthSpec, childHeightSpec);
	}

}
