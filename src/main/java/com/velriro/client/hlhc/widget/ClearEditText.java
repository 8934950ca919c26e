/*
 * updateClearButton picks the right-hand drawable: the clear button while the field is focused and
 * holds text, otherwise the right drawable the layout gave. Focus changes and text changes both
 * call it. onTouchEvent treats an ACTION_UP within the button's horizontal span as a tap on it and
 * empties the field. Emptying the field fires onTextChanged, which hides the button again.
 */
package com.velriro.client.hlhc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear button at its right end: a grey round "x" drawn in code, shown while the
 * field has focus and holds text. A tap on it empties the field.
 */
public class ClearEditText extends EditText {
	private Drawable clearButton;
	/** A right drawable the layout gave the field, shown while the clear button is not. */
	private Drawable ownRight;
	/**
	 * onTextChanged can run inside the superclass constructor, before init has built the button;
	 * until this flag is set, updateClearButton does nothing.
	 */
	private boolean ready;

	public ClearEditText(Context context) {
		super(context);
		init();
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// The button is 20 dp square; a density of 1.5 gives 30 px.
		int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
				getResources().getDisplayMetrics());
		clearButton = new ClearDrawable(size);
		// setCompoundDrawables draws with the bounds as they stand, so they are set here once.
		clearButton.setBounds(0, 0, size, size);
		// Index 2 is the right-hand drawable in the left, top, right, bottom order; it is captured
		// once, after the layout's attributes are applied.
		ownRight = getCompoundDrawables()[2];
		ready = true;
		updateClearButton();
	}

	private void updateClearButton() {
		if (!ready) {
			return;
		}
		boolean show = isFocused() && getText() != null && getText().length() > 0;
		Drawable[] d = getCompoundDrawables();
		Drawable right = show ? clearButton : ownRight;
		// While the right drawable is already the one wanted, such as on each further keystroke,
		// the drawables are left untouched.
		if (d[2] != right) {
			setCompoundDrawables(d[0], d[1], right, d[3]);
		}
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		updateClearButton();
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		updateClearButton();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A tap clears the field only while the button is actually shown.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == clearButton) {
			int right = getWidth() - getPaddingRight();
			// Only x is tested. With a width of 300, right padding of 10 and a 30 px button, an up
			// between x=260 and x=290 clears the field at any height.
			int left = right - clearButton.getBounds().width();
			float x = event.getX();
			if (x >= left && x <= right) {
				setText("");
				// Returning true keeps the base EditText from also handling this up.
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	/** Grey disc with a white cross. */
	private static class ClearDrawable extends Drawable {
		private final Paint disc = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final Paint cross = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final int size;

		ClearDrawable(int size) {
			this.size = size;
			disc.setColor(0xFFBBBBBB);
			cross.setColor(0xFFFFFFFF);
			// The stroke is a tenth of the size, but at least 2 px: a size of 30 gives 3, and a
			// size of 15 gives 2.
			cross.setStrokeWidth(Math.max(2f, size / 10f));
			cross.setStrokeCap(Paint.Cap.ROUND);
		}

		@Override
		public void draw(Canvas canvas) {
			Rect b = getBounds();
			float cx = b.exactCenterX();
			float cy = b.exactCenterY();
			float r = Math.min(b.width(), b.height()) / 2f;
			canvas.drawCircle(cx, cy, r, disc);
			// Each arm is 0.45 of the radius, so the cross stays inside the disc; r=15 gives arms
			// of 6.75 and a cross 13.5 px wide.
			float arm = r * 0.45f;
			canvas.drawLine(cx - arm, cy - arm, cx + arm, cy + arm, cross);
			canvas.drawLine(cx - arm, cy + arm, cx + arm, cy - arm, cross);
		}

		@Override
		public int getIntrinsicWidth() {
			return size;
		}

		@Override
		public int getIntrinsicHeight() {
			return size;
		}

		@Override
		public void setAlpha(int alpha) {
			disc.setAlpha(alpha);
			cross.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter colorFilter) {
			disc.setColorFilter(colorFilter);
			cross.setColorFilter(colorFilter);
		}

		@Override
		public int getOpacity() {
			// The corners outside the disc stay transparent.
			return PixelFormat.TRANSLUCENT;
		}
	}
}
