/*
 * Shows and hides the header and footer by changing one value, the header's top margin. At
 * -headerHeight the header is hidden above the view, and at 0 it shows whole. Values below
 * -headerHeight shift header, content and footer up, which brings the footer into view.
 * onInterceptTouchEvent takes over a drag once it passes the touch slop at the matching edge of
 * the content, and onTouchEvent moves the margin by half the finger's travel. On release the
 * margin is compared with a threshold to start a refresh or a load, or to snap back. While
 * REFRESHING or LOADING, touches go to the content.
 */
package com.velriro.client.hlhc.external.pullview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Vertical container around one scrolling view (a ScrollView, list or grid, named in the layout):
 * pulled down while its content is at the top it shows a refresh header and, let go far enough,
 * tells the OnHeaderRefreshListener; pulled up while the content is at its end (and load-more is
 * on) it shows a footer. Header and footer stay until
 * onHeaderRefreshFinish() / onFooterLoadFinish(). headerRefreshing() starts a refresh from code.
 */
public class AbPullToRefreshView extends LinearLayout {

	/**
	 * Called from startRefresh, both after a released pull and from headerRefreshing(). The view
	 * stays REFRESHING until onHeaderRefreshFinish() is called.
	 */
	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(AbPullToRefreshView view);
	}

	/** The refresh header: a spinner and a line of text. */
	public static class HeaderView extends LinearLayout {
		private final ProgressBar progressBar;
		private final TextView tip;

		public HeaderView(Context context) {
			super(context);
			setOrientation(HORIZONTAL);
			setGravity(Gravity.CENTER);
			int pad = dp(context, 12);
			setPadding(0, pad, 0, pad);
			progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
			progressBar.setVisibility(View.GONE);
			addView(progressBar, new LayoutParams(dp(context, 20), dp(context, 20)));
			tip = new TextView(context);
			tip.setPadding(pad, 0, pad, 0);
			tip.setGravity(Gravity.CENTER);
			addView(tip);
		}

		/** Drawable the spinner turns while refreshing. */
		public void setHeaderProgressBarDrawable(Drawable drawable) {
			progressBar.setIndeterminateDrawable(drawable);
		}

		void show(boolean spinning, String text) {
			progressBar.setVisibility(spinning ? View.VISIBLE : View.GONE);
			tip.setText(text);
		}
	}

	/**
	 * IDLE between gestures; PULLING_HEADER or PULLING_FOOTER from the intercepted drag until
	 * release; REFRESHING or LOADING until the matching finish call.
	 */
	private static final int IDLE = 0;
	private static final int PULLING_HEADER = 1;
	private static final int PULLING_FOOTER = 2;
	private static final int REFRESHING = 3;
	private static final int LOADING = 4;

	/** The header moves half the finger's way. */
	private static final float RATIO = 2f;

	private final HeaderView headerView;
	private LinearLayout footerView;
	private ProgressBar footerProgress;
	private TextView footerTip;
	/**
	 * Measured once in init with the first tip text. All margin thresholds use this value.
	 */
	private int headerHeight;
	private int footerHeight;
	private View content;

	private int state = IDLE;
	private boolean loadMoreEnable = true;
	private float lastY;
	/**
	 * Where the finger went down; the slop is measured from here, while lastY tracks the step
	 * between moves.
	 */
	private float downY;
	private final int touchSlop;
	/**
	 * Stays null until a refresh started by startRefresh has finished, so the tip shows no time
	 * before then.
	 */
	private String lastUpdate;

	private OnHeaderRefreshListener headerRefreshListener;

	public AbPullToRefreshView(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerView = new HeaderView(context);
		init(context);
	}

	public AbPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerView = new HeaderView(context);
		init(context);
	}

	private static int dp(Context context, float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				context.getResources().getDisplayMetrics());
	}

	/**
	 * The header is measured with UNSPECIFIED specs because nothing is laid out yet. It goes in at
	 * index 0 with a negative top margin equal to its height, so it starts hidden above the
	 * content.
	 */
	private void init(Context context) {
		setOrientation(VERTICAL);
		headerView.show(false, "下拉刷新");
		headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = headerView.getMeasuredHeight();
		LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
		lp.topMargin = -headerHeight;
		addView(headerView, 0, lp);

		footerView = new LinearLayout(context);
		footerView.setOrientation(HORIZONTAL);
		footerView.setGravity(Gravity.CENTER);
		int pad = dp(context, 12);
		footerView.setPadding(0, pad, 0, pad);
		footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		footerProgress.setVisibility(View.GONE);
		footerView.addView(footerProgress, new LayoutParams(dp(context, 20), dp(context, 20)));
		footerTip = new TextView(context);
		footerTip.setPadding(pad, 0, pad, 0);
		footerTip.setText("上拉加载更多");
		footerView.addView(footerTip);
		footerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		// The footer is only built here. onFinishInflate appends it after the children from the
		// layout.
		footerHeight = footerView.getMeasuredHeight();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The footer goes after the view the layout put inside.
		addView(footerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerHeight));
		// The first child that is neither header nor footer becomes the content. Any later
		// inflated children are not looked at.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child != headerView && child != footerView) {
				content = child;
				break;
			}
		}
	}

	public HeaderView getHeaderView() {
		return headerView;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerRefreshListener = listener;
	}

	public void setLoadMoreEnable(boolean enable) {
		loadMoreEnable = enable;
	}

	/** Shows the header refreshing and tells the refresh listener, as a finished pull would. */
	public void headerRefreshing() {
		if (state == REFRESHING || state == LOADING) {
			return;
		}
		startRefresh();
	}

	public void onHeaderRefreshFinish() {
		if (state == REFRESHING) {
			// Only a refresh that ran records the time, such as "14:05". A pull let go too early
			// also ends here, from the PULLING state, and leaves the time unchanged.
			lastUpdate = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
		}
		state = IDLE;
		headerView.show(false, tipText("下拉刷新"));
		setHeaderMargin(-headerHeight);
	}

	public void onFooterLoadFinish() {
		state = IDLE;
		footerProgress.setVisibility(View.GONE);
		footerTip.setText("上拉加载更多");
		// Putting the margin back to -headerHeight both hides the footer and returns the content
		// to its place.
		setHeaderMargin(-headerHeight);
	}

	private String tipText(String text) {
		// For example, after a refresh at 14:05 this gives "下拉刷新  (最近更新 14:05)".
		return lastUpdate == null ? text : text + "  (最近更新 " + lastUpdate + ")";
	}

	private void startRefresh() {
		// State is set before the listener is told, so a listener that calls
		// onHeaderRefreshFinish() at once ends cleanly in IDLE.
		state = REFRESHING;
		headerView.show(true, "正在刷新...");
		setHeaderMargin(0);
		if (headerRefreshListener != null) {
			headerRefreshListener.onHeaderRefresh(this);
		}
	}

	private void startLoad() {
		state = LOADING;
		footerProgress.setVisibility(View.VISIBLE);
		footerTip.setText("正在加载...");
		// Shifting by exactly footerHeight past the hidden header shows the whole footer.
		setHeaderMargin(-headerHeight - footerHeight);
	}

	private int headerMargin() {
		return ((LayoutParams) headerView.getLayoutParams()).topMargin;
	}

	private void setHeaderMargin(int margin) {
		LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
		lp.topMargin = margin;
		// setLayoutParams requests a new layout, which moves the content and footer along with the
		// header.
		headerView.setLayoutParams(lp);
	}

	/**
	 * An empty list counts as being at the top. Otherwise the first row must be position 0 and
	 * start at or below the list's top padding.
	 */
	private boolean contentAtTop() {
		if (content == null) {
			return true;
		}
		if (content instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) content;
			if (list.getChildCount() == 0) {
				return true;
			}
			return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
		}
		if (content instanceof ScrollView) {
			return content.getScrollY() <= 0;
		}
		return !content.canScrollVertically(-1);
	}

	/**
	 * An empty list counts as being at its end too, so it can be pulled either way. In a
	 * ScrollView whose child is 1000 px tall in a 600 px view, a scrollY of 400 is the end.
	 */
	private boolean contentAtEnd() {
		if (content == null) {
			return false;
		}
		if (content instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) content;
			int count = list.getCount();
			if (count == 0 || list.getChildCount() == 0) {
				return true;
			}
			View last = list.getChildAt(list.getChildCount() - 1);
			return list.getLastVisiblePosition() == count - 1
					&& last.getBottom() <= list.getHeight() - list.getPaddingBottom();
		}
		if (content instanceof ScrollView) {
			ScrollView scroll = (ScrollView) content;
			View child = scroll.getChildAt(0);
			return child == null || child.getHeight() <= scroll.getScrollY() + scroll.getHeight();
		}
		return !content.canScrollVertically(1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (state == REFRESHING || state == LOADING) {
			return false;
		}
		// Returning true here steals the rest of the gesture, so the later moves reach
		// onTouchEvent.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			lastY = downY;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			// With a slop of 16 px and the finger down at y 100, a move to 110 is still left to
			// the content, while a move to 120 can be taken.
			if (Math.abs(dy) < touchSlop) {
				break;
			}
			if (dy > 0 && contentAtTop()) {
				state = PULLING_HEADER;
				// lastY restarts at the current point, so the first move after the steal does not
				// jump by the slop.
				lastY = ev.getY();
				return true;
			}
			if (dy < 0 && loadMoreEnable && contentAtEnd()) {
				state = PULLING_FOOTER;
				lastY = ev.getY();
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Outside a pull, the default LinearLayout handling applies.
		if (state != PULLING_HEADER && state != PULLING_FOOTER) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE: {
			float y = ev.getY();
			// The margin follows half the finger's travel: a 30 px move changes it by 15. The cast
			// truncates, so a 1 px step moves nothing.
			int move = (int) ((y - lastY) / RATIO);
			lastY = y;
			int margin = headerMargin() + move;
			if (state == PULLING_HEADER) {
				// The header cannot go above its hidden position. It has no lower limit, so it can
				// be pulled down past full view.
				margin = Math.max(-headerHeight, margin);
				headerView.show(false, tipText(margin >= 0 ? "松开刷新" : "下拉刷新"));
			} else {
				// The margin cannot rise above -headerHeight, so pulling back down does not show
				// the header. With a 60 px header and a 50 px footer, "松开加载" shows from -110 down.
				margin = Math.min(-headerHeight, margin);
				footerTip.setText(margin <= -headerHeight - footerHeight ? "松开加载" : "上拉加载更多");
			}
			setHeaderMargin(margin);
			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			int margin = headerMargin();
			// A cancel always snaps back, even past the threshold; only a real release can start a
			// refresh or a load.
			boolean up = ev.getAction() == MotionEvent.ACTION_UP;
			if (state == PULLING_HEADER) {
				if (up && margin >= 0) {
					startRefresh();
				} else {
					// Used here to snap back. Since the state is PULLING_HEADER and not
					// REFRESHING, the last-update time stays as it was.
					onHeaderRefreshFinish();
				}
			} else {
				if (up && margin <= -headerHeight - footerHeight) {
					startLoad();
				} else {
					onFooterLoadFinish();
				}
			}
			break;
		}
		default:
			break;
		}
		return true;
	}
}
