package com.velriro.client.hlhc.external.swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row that slides open sideways. Its last child is the surface, as wide as the row; the children
 * before it (e.g. a delete button) lie at the row's right end under the surface, and show when the
 * surface is swiped left by their width. Let go past half way (or flung left) the row opens, else
 * it closes again. A tap on the row is passed to the list holding it as an item click (the
 * screens close an open row there). Listeners hear when a row starts opening, is open, or is
 * closed.
 */
public class SwipeLayout extends ViewGroup {

	public interface SwipeListener {
		void onStartOpen(SwipeLayout layout);

		void onOpen(SwipeLayout layout);

		void onClose(SwipeLayout layout);
	}

	private final List<SwipeListener> listeners = new ArrayList<SwipeListener>();
	private final int touchSlop;
	private final int minFling;
	private float downX, downY, lastX;
	private boolean dragging;
	private boolean open;
	private VelocityTracker velocity;

	public SwipeLayout(Context context) {
		super(context);
		ViewConfiguration vc = ViewConfiguration.get(context);
		touchSlop = vc.getScaledTouchSlop();
		minFling = vc.getScaledMinimumFlingVelocity();
	}

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewConfiguration vc = ViewConfiguration.get(context);
		touchSlop = vc.getScaledTouchSlop();
		minFling = vc.getScaledMinimumFlingVelocity();
	}

	public void addSwipeListener(SwipeListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	private View surface() {
		return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
	}

	/** How far the surface moves to open: the width of the views under it. */
	private int openDistance() {
		int d = 0;
		for (int i = 0; i < getChildCount() - 1; i++) {
			View v = getChildAt(i);
			if (v.getVisibility() != GONE) {
				d += v.getMeasuredWidth();
			}
		}
		return d;
	}

	public boolean isOpen() {
		return open;
	}

	public void open(boolean animate) {
		View s = surface();
		if (s == null) {
			return;
		}
		boolean was = open;
		open = true;
		moveSurface(-openDistance(), animate);
		if (!was) {
			for (SwipeListener l : new ArrayList<SwipeListener>(listeners)) {
				l.onOpen(this);
			}
		}
	}

	public void close(boolean animate) {
		View s = surface();
		if (s == null) {
			return;
		}
		boolean was = open;
		open = false;
		moveSurface(0, animate);
		if (was) {
			for (SwipeListener l : new ArrayList<SwipeListener>(listeners)) {
				l.onClose(this);
			}
		}
	}

	private void moveSurface(float x, boolean animate) {
		View s = surface();
		s.animate().cancel();
		if (animate) {
			s.animate().translationX(x).setDuration(200).start();
		} else {
			s.setTranslationX(x);
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		View s = surface();
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (s == null) {
			setMeasuredDimension(width, 0);
			return;
		}
		// The surface is always the row's full width, whatever its layout width says.
		LayoutParams slp = s.getLayoutParams();
		int surfaceHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), slp.height);
		s.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
				surfaceHeightSpec);
		int height = s.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		}
		int inner = height - getPaddingTop() - getPaddingBottom();
		for (int i = 0; i < getChildCount() - 1; i++) {
			View v = getChildAt(i);
			LayoutParams lp = v.getLayoutParams();
			int ws = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
			v.measure(ws, MeasureSpec.makeMeasureSpec(inner, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int top = getPaddingTop();
		int right = r - l - getPaddingRight();
		View s = surface();
		if (s == null) {
			return;
		}
		s.layout(getPaddingLeft(), top, getPaddingLeft() + s.getMeasuredWidth(), top + s.getMeasuredHeight());
		// The views under the surface line up from the right end leftwards.
		for (int i = getChildCount() - 2; i >= 0; i--) {
			View v = getChildAt(i);
			if (v.getVisibility() == GONE) {
				continue;
			}
			v.layout(right - v.getMeasuredWidth(), top, right, top + v.getMeasuredHeight());
			right -= v.getMeasuredWidth();
		}
		if (open && s.getTranslationX() == 0) {
			s.setTranslationX(-openDistance());
		}
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		View s = surface();
		if (child == s || s == null) {
			return super.drawChild(canvas, child, drawingTime);
		}
		// What lies under the surface shows only where the surface has moved away.
		int save = canvas.save();
		canvas.clipRect(s.getRight() + s.getTranslationX(), 0, getWidth(), getHeight());
		boolean more = super.drawChild(canvas, child, drawingTime);
		canvas.restoreToCount(save);
		return more;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			lastX = downX;
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			float dy = ev.getY() - downY;
			if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
				startDrag(ev);
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	private void startDrag(MotionEvent ev) {
		dragging = true;
		lastX = ev.getX();
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		if (!open) {
			for (SwipeListener l : new ArrayList<SwipeListener>(listeners)) {
				l.onStartOpen(this);
			}
		}
	}

	/** A tap on the row is an item click of the list holding it. */
	private void tap() {
		if (getParent() instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) getParent();
			int position = list.getPositionForView(this);
			if (position != AdapterView.INVALID_POSITION) {
				list.performItemClick(this, position, list.getItemIdAtPosition(position));
				return;
			}
		}
		performClick();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		View s = surface();
		if (s == null) {
			return super.onTouchEvent(ev);
		}
		if (velocity == null) {
			velocity = VelocityTracker.obtain();
		}
		velocity.addMovement(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			lastX = downX;
			// Nothing under this row takes the touch: keep it so a swipe can start here.
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging) {
				float dx = ev.getX() - downX;
				if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
					startDrag(ev);
				} else {
					return true;
				}
			}
			float x = s.getTranslationX() + ev.getX() - lastX;
			lastX = ev.getX();
			x = Math.max(-openDistance(), Math.min(0, x));
			s.setTranslationX(x);
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				velocity.computeCurrentVelocity(1000);
				float vx = velocity.getXVelocity();
				float t = s.getTranslationX();
				boolean shouldOpen;
				if (Math.abs(vx) > minFling) {
					shouldOpen = vx < 0;
				} else {
					shouldOpen = -t > openDistance() / 2f;
				}
				if (shouldOpen) {
					open(true);
				} else {
					close(true);
				}
			} else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
				tap();
			}
			dragging = false;
			velocity.recycle();
			velocity = null;
			return true;
		default:
			return true;
		}
	}
}
