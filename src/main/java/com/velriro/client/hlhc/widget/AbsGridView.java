package com.velriro.client.hlhc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that is as tall as all its rows, for use inside a ScrollView (it does not scroll by
 * itself).
 */
public class AbsGridView extends GridView {

	public AbsGridView(Context context) {
		super(context);
	}

	public AbsGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AbsGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with the largest size makes the grid measure every row.
		int expand = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expand);
	}
}
