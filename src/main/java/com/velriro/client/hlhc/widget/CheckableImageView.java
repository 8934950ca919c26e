/*
 * Checked state lives in one flag that setChecked changes only when the value really differs. Each
 * change refreshes the drawable state, so state_checked reaches the background and any selector.
 * Each change also invalidates the view, so onDraw paints the veil and frame over the image or
 * stops painting them.
 */
package com.velriro.client.hlhc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Checkable;
import android.widget.ImageView;

/**
 * ImageView that can be checked: when checked it is drawn with a light veil and a coloured frame.
 */
public class CheckableImageView extends ImageView implements Checkable {
	private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

	private boolean checked;
	private final Paint veil = new Paint();
	private final Paint frame = new Paint();

	public CheckableImageView(Context context) {
		super(context);
		init();
	}

	public CheckableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CheckableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		veil.setColor(0x55FFFFFF);
		frame.setColor(Color.parseColor("#FF8A43"));
		frame.setStyle(Paint.Style.STROKE);
		// The 3 dp stroke is turned into pixels once, here; for example, a density of 2.0 gives a
		// 6 px frame.
		frame.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
				getResources().getDisplayMetrics()));
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void setChecked(boolean checked) {
		if (this.checked != checked) {
			this.checked = checked;
			refreshDrawableState();
			invalidate();
		}
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}

	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		// One slot is reserved for state_checked; mergeDrawableStates needs that room in the
		// array.
		int[] state = super.onCreateDrawableState(extraSpace + 1);
		if (checked) {
			mergeDrawableStates(state, CHECKED_STATE_SET);
		}
		return state;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (checked) {
			// A stroke is centred on the rectangle's edge, so insetting by half its width keeps
			// the whole frame inside the view; a 6 px stroke is inset 3 px.
			float half = frame.getStrokeWidth() / 2;
			canvas.drawRect(0, 0, getWidth(), getHeight(), veil);
			// The veil is drawn before the frame, so the frame's colour is not lightened by it.
			canvas.drawRect(half, half, getWidth() - half, getHeight() - half, frame);
		}
	}
}
