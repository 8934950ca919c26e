package com.velriro.client.hlhc.external.clipview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;

/**
 * Crop view: shows a picture behind a square frame; one finger moves the picture, two fingers
 * zoom it, and the picture always covers the frame. getClippedBitmap() returns what lies inside
 * the frame.
 */
public class ClipLayout extends View {

	/** The frame may not zoom the picture in past this many times its covering size. */
	private static final float MAX_ZOOM = 4f;

	private Bitmap mSource;
	private Window mWindow;
	private final Matrix mMatrix = new Matrix();
	private final RectF mFrame = new RectF();
	private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
	private final Paint mShadePaint = new Paint();
	private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ScaleGestureDetector mScaleDetector;
	private float mLastX, mLastY;
	private int mActivePointerId = -1;
	private float mMinScale = 1f;

	public ClipLayout(Context context) {
		super(context);
		init(context);
	}

	public ClipLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ClipLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mShadePaint.setColor(0x99000000);
		mBorderPaint.setColor(Color.WHITE);
		mBorderPaint.setStyle(Paint.Style.STROKE);
		mBorderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
				getResources().getDisplayMetrics()));
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
	}

	/**
	 * Shows bitmap behind the frame. Until this view is laid out, the window's decor view gives the
	 * size the picture is first fitted to.
	 */
	public void setSourceImage(Bitmap bitmap, Window window) {
		mSource = bitmap;
		mWindow = window;
		int w = getWidth();
		int h = getHeight();
		if ((w == 0 || h == 0) && mWindow != null && mWindow.getDecorView() != null) {
			w = mWindow.getDecorView().getWidth();
			h = mWindow.getDecorView().getHeight();
		}
		fit(w, h);
		invalidate();
	}

	/**
	 * Turns the picture by degrees (negative is anticlockwise) and fits it to the frame again.
	 */
	public void rotate(int degrees) {
		if (mSource == null) {
			return;
		}
		Matrix m = new Matrix();
		m.postRotate(degrees);
		Bitmap rotated = Bitmap.createBitmap(mSource, 0, 0, mSource.getWidth(), mSource.getHeight(), m, true);
		if (rotated != mSource) {
			mSource.recycle();
			mSource = rotated;
		}
		fit(getWidth(), getHeight());
		invalidate();
	}

	/**
	 * The part of the picture inside the frame, at the size the frame has on screen; null without
	 * a picture.
	 */
	public Bitmap getClippedBitmap() {
		if (mSource == null || mFrame.width() <= 0 || mFrame.height() <= 0) {
			return null;
		}
		Bitmap out = Bitmap.createBitmap(Math.round(mFrame.width()), Math.round(mFrame.height()),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Matrix m = new Matrix(mMatrix);
		m.postTranslate(-mFrame.left, -mFrame.top);
		canvas.drawBitmap(mSource, m, mBitmapPaint);
		return out;
	}

	/**
	 * Frees the picture; the view shows nothing afterwards.
	 */
	public void release() {
		if (mSource != null && !mSource.isRecycled()) {
			mSource.recycle();
		}
		mSource = null;
		mWindow = null;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit(w, h);
	}

	/** Frame: the largest centred square with a margin; the picture covers it, centred. */
	private void fit(int w, int h) {
		if (w <= 0 || h <= 0) {
			return;
		}
		float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
		float side = Math.min(w, h) - 2 * margin;
		if (side <= 0) {
			side = Math.min(w, h);
		}
		mFrame.set((w - side) / 2f, (h - side) / 2f, (w + side) / 2f, (h + side) / 2f);
		if (mSource == null) {
			return;
		}
		int bw = mSource.getWidth();
		int bh = mSource.getHeight();
		mMinScale = Math.max(mFrame.width() / bw, mFrame.height() / bh);
		mMatrix.reset();
		mMatrix.postScale(mMinScale, mMinScale);
		mMatrix.postTranslate(mFrame.centerX() - bw * mMinScale / 2f, mFrame.centerY() - bh * mMinScale / 2f);
	}

	private float currentScale() {
		float[] values = new float[9];
		mMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	private void zoom(float factor, float focusX, float focusY) {
		float scale = currentScale();
		float target = scale * factor;
		if (target < mMinScale) {
			factor = mMinScale / scale;
		} else if (target > mMinScale * MAX_ZOOM) {
			factor = mMinScale * MAX_ZOOM / scale;
		}
		mMatrix.postScale(factor, factor, focusX, focusY);
		keepCovered();
		invalidate();
	}

	/** Moves the picture back so that no edge of it lies inside the frame. */
	private void keepCovered() {
		if (mSource == null) {
			return;
		}
		RectF r = new RectF(0, 0, mSource.getWidth(), mSource.getHeight());
		mMatrix.mapRect(r);
		float dx = 0, dy = 0;
		if (r.left > mFrame.left) {
			dx = mFrame.left - r.left;
		} else if (r.right < mFrame.right) {
			dx = mFrame.right - r.right;
		}
		if (r.top > mFrame.top) {
			dy = mFrame.top - r.top;
		} else if (r.bottom < mFrame.bottom) {
			dy = mFrame.bottom - r.bottom;
		}
		mMatrix.postTranslate(dx, dy);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mSource == null) {
			return super.onTouchEvent(event);
		}
		mScaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mActivePointerId = event.getPointerId(0);
			mLastX = event.getX();
			mLastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE: {
			int index = event.findPointerIndex(mActivePointerId);
			if (index < 0) {
				break;
			}
			float x = event.getX(index);
			float y = event.getY(index);
			if (!mScaleDetector.isInProgress()) {
				mMatrix.postTranslate(x - mLastX, y - mLastY);
				keepCovered();
				invalidate();
			}
			mLastX = x;
			mLastY = y;
			break;
		}
		case MotionEvent.ACTION_POINTER_UP: {
			int index = event.getActionIndex();
			if (event.getPointerId(index) == mActivePointerId) {
				// The other finger takes over the move.
				int other = index == 0 ? 1 : 0;
				mActivePointerId = event.getPointerId(other);
				mLastX = event.getX(other);
				mLastY = event.getY(other);
			}
			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mActivePointerId = -1;
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mSource != null && !mSource.isRecycled()) {
			canvas.drawBitmap(mSource, mMatrix, mBitmapPaint);
		}
		if (mFrame.width() <= 0) {
			return;
		}
		int w = getWidth();
		int h = getHeight();
		// Shade outside the frame, then its border.
		canvas.drawRect(0, 0, w, mFrame.top, mShadePaint);
		canvas.drawRect(0, mFrame.bottom, w, h, mShadePaint);
		canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mShadePaint);
		canvas.drawRect(mFrame.right, mFrame.top, w, mFrame.bottom, mShadePaint);
		canvas.drawRect(mFrame, mBorderPaint);
	}
}
