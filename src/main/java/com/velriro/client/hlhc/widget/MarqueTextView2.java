package com.velriro.client.hlhc.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The marquee TextView under the name the list rows use.
 */
public class MarqueTextView2 extends MarqueTextView {

	public MarqueTextView2(Context context) {
		super(context);
	}

	public MarqueTextView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarqueTextView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
