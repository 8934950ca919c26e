package com.velriro.client.hlhc.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.CheckBox;

/**
 * On/off switch drawn from five pictures (setImageResource): the track (bottom, wider than the
 * switch, "on" half left and "off" half right) slides under the mask, the frame lies on top, and
 * the thumb (unpressed or pressed) sits at the on or off end. A tap toggles it; the thumb can also
 * be dragged and lands on the nearer end. Checked means on. Until the pictures are set it draws as
 * a plain CheckBox.
 */
public class AbSlidingButton extends CheckBox {
	private Bitmap bottom, frame, mask, thumbNormal, thumbPressed;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private final PorterDuffXfermode srcIn = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

	/** Thumb left edge while dragged; -1 when not dragging. */
	private float dragX = -1;
	private float downX;
	private boolean dragged;
	private boolean pressedThumb;
	private final int touchSlop;

	public AbSlidingButton(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public AbSlidingButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public AbSlidingButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setImageResource(int bottomId, int frameId, int maskId, int unpressedId, int pressedId) {
		bottom = BitmapFactory.decodeResource(getResources(), bottomId);
		frame = BitmapFactory.decodeResource(getResources(), frameId);
		mask = BitmapFactory.decodeResource(getResources(), maskId);
		thumbNormal = BitmapFactory.decodeResource(getResources(), unpressedId);
		thumbPressed = BitmapFactory.decodeResource(getResources(), pressedId);
		if (mask == null || bottom == null || thumbNormal == null) {
			mask = null;
		}
		requestLayout();
		invalidate();
	}

	private boolean drawn() {
		return mask != null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!drawn()) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		setMeasuredDimension(mask.getWidth(), mask.getHeight());
	}

	/** Left edge of the thumb at the on (checked) or off end. */
	private float thumbLeft(boolean on) {
		return on ? mask.getWidth() - thumbNormal.getWidth() : 0;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!drawn()) {
			super.onDraw(canvas);
			return;
		}
		float maxLeft = thumbLeft(true);
		float left = dragX >= 0 ? Math.max(0, Math.min(maxLeft, dragX)) : thumbLeft(isChecked());
		int layer = canvas.saveLayer(0, 0, mask.getWidth(), mask.getHeight(), null, Canvas.ALL_SAVE_FLAG);
		canvas.drawBitmap(mask, 0, 0, paint);
		paint.setXfermode(srcIn);
		// The track moves with the thumb: its "on" half shows as the thumb goes right.
		float trackLeft = left - maxLeft;
		canvas.drawBitmap(bottom, trackLeft, 0, paint);
		paint.setXfermode(null);
		canvas.restoreToCount(layer);
		if (frame != null) {
			canvas.drawBitmap(frame, 0, 0, paint);
		}
		Bitmap thumb = pressedThumb && thumbPressed != null ? thumbPressed : thumbNormal;
		canvas.drawBitmap(thumb, left, (mask.getHeight() - thumb.getHeight()) / 2f, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!drawn() || !isEnabled()) {
			return super.onTouchEvent(event);
		}
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			dragged = false;
			pressedThumb = true;
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragged && Math.abs(x - downX) > touchSlop) {
				dragged = true;
			}
			if (dragged) {
				dragX = thumbLeft(isChecked()) + (x - downX);
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			pressedThumb = false;
			if (dragged) {
				float middle = thumbLeft(true) / 2f;
				boolean on = dragX >= middle;
				dragX = -1;
				dragged = false;
				setChecked(on);
			} else {
				performClick();
			}
			invalidate();
			break;
		case MotionEvent.ACTION_CANCEL:
			pressedThumb = false;
			dragX = -1;
			dragged = false;
			invalidate();
			break;
		default:
			break;
		}
		return true;
	}
}
