package com.velriro.client.hlhc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tabs bound to a ViewPager (setViewPager): one tab per page, titled with the adapter's
 * page title. A tap on a tab shows its page. The tab of the page on show takes the selected text
 * colour and has a line under it that slides along during a swipe; a thin line runs under the
 * whole row and short lines divide the tabs. The row scrolls sideways when its tabs do not fit,
 * unless setShouldExpand(true) gives every tab an equal share of the width.
 * <p>
 * The strip listens to the pager itself, so screens that want the page changes hand their
 * listener to setOnPageChangeListener of the strip.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	/** The tabs, left to right, one per page. */
	protected LinearLayout row;
	protected ViewPager pager;
	private ViewPager.OnPageChangeListener pageChangeListener;

	/** Page the indicator starts from and how far (0..1) it has moved towards the next one. */
	private int indicatorPage;
	private float indicatorShift;
	/** Page whose tab shows the selected colour. */
	private int selectedPage;

	private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);

	private int indicatorColor = 0xFF666666;
	private int indicatorHeight;
	private int underlineColor = 0x1A000000;
	private int underlineHeight;
	private int dividerColor = 0x1A000000;
	private boolean expand;
	private int sidePadding;
	private int textSizePx;
	private int textColor = 0xFF666666;
	private int selectedTextColor = 0xFF666666;
	private int tabBackground;

	public PagerSlidingTabStrip(Context context) {
		super(context);
		init(context);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		setFillViewport(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		indicatorHeight = dp(3);
		underlineHeight = dp(1);
		sidePadding = dp(20);
		textSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
				getResources().getDisplayMetrics());
		line.setStrokeWidth(dp(1));
	}

	protected int dp(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	/**
	 * Binds the strip to pager, whose adapter must be set, and makes one tab per page.
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.setOnPageChangeListener(new PageWatcher());
		row.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			row.addView(makeTab(i, adapter.getPageTitle(i)));
		}
		indicatorPage = pager.getCurrentItem();
		indicatorShift = 0f;
		selectedPage = indicatorPage;
		restyle();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.pageChangeListener = listener;
	}

	/** The view of one tab: its title. Subclasses may show more. */
	protected TextView makeTab(final int position, CharSequence title) {
		TextView tab = new TextView(getContext());
		tab.setText(title == null ? "" : title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setFocusable(true);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onTabClick(position);
			}
		});
		return tab;
	}

	/** A tap on tab position shows its page. */
	protected void onTabClick(int position) {
		pager.setCurrentItem(position);
	}

	/** Applies size, colours, padding, background and widths to every tab. */
	private void restyle() {
		for (int i = 0; i < row.getChildCount(); i++) {
			View v = row.getChildAt(i);
			if (tabBackground != 0) {
				v.setBackgroundResource(tabBackground);
			}
			v.setPadding(sidePadding, 0, sidePadding, 0);
			LinearLayout.LayoutParams lp = expand
					? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
					: new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			v.setLayoutParams(lp);
			if (v instanceof TextView) {
				TextView tab = (TextView) v;
				tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
				tab.setTextColor(i == selectedPage ? selectedTextColor : textColor);
			}
		}
		invalidate();
	}

	/** Scrolls the row so the indicator's tab is in view, a little in from the left edge. */
	private void keepInView(int page, float shift) {
		View tab = row.getChildAt(page);
		if (tab == null) {
			return;
		}
		int x = tab.getLeft() + (int) (shift * tab.getWidth());
		if (page > 0 || shift > 0) {
			x -= dp(52);
		}
		scrollTo(x, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = row.getChildCount();
		if (count == 0) {
			return;
		}
		int h = getHeight();
		View from = row.getChildAt(Math.min(indicatorPage, count - 1));
		float left = from.getLeft();
		float right = from.getRight();
		if (indicatorShift > 0f && indicatorPage + 1 < count) {
			View to = row.getChildAt(indicatorPage + 1);
			left += (to.getLeft() - left) * indicatorShift;
			right += (to.getRight() - right) * indicatorShift;
		}
		fill.setColor(indicatorColor);
		canvas.drawRect(left, h - indicatorHeight, right, h, fill);
		fill.setColor(underlineColor);
		canvas.drawRect(0, h - underlineHeight, row.getWidth(), h, fill);
		line.setColor(dividerColor);
		int inset = dp(12);
		for (int i = 0; i + 1 < count; i++) {
			float x = row.getChildAt(i).getRight();
			canvas.drawLine(x, inset, x, h - inset, line);
		}
	}

	/** Follows the pager for the indicator and the tab colours, then tells the screen's listener. */
	private class PageWatcher implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			indicatorPage = position;
			indicatorShift = positionOffset;
			keepInView(position, positionOffset);
			invalidate();
			if (pageChangeListener != null) {
				pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			selectedPage = position;
			if (indicatorShift == 0f) {
				indicatorPage = position;
			}
			restyle();
			if (pageChangeListener != null) {
				pageChangeListener.onPageSelected(position);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				indicatorPage = pager.getCurrentItem();
				indicatorShift = 0f;
				keepInView(indicatorPage, 0f);
				invalidate();
			}
			if (pageChangeListener != null) {
				pageChangeListener.onPageScrollStateChanged(state);
			}
		}
	}

	public void setIndicatorColor(int color) {
		indicatorColor = color;
		invalidate();
	}

	public void setIndicatorHeight(int px) {
		indicatorHeight = px;
		invalidate();
	}

	public void setUnderlineColorResource(int colorResId) {
		underlineColor = getResources().getColor(colorResId);
		invalidate();
	}

	public void setUnderlineHeight(int px) {
		underlineHeight = px;
		invalidate();
	}

	public void setDividerColor(int color) {
		dividerColor = color;
		invalidate();
	}

	public void setShouldExpand(boolean shouldExpand) {
		expand = shouldExpand;
		restyle();
	}

	/** Title size in pixels. */
	public void setTextSize(int px) {
		textSizePx = px;
		restyle();
	}

	public void setSelectedTextColor(int color) {
		selectedTextColor = color;
		restyle();
	}

	/** Background drawable of each tab; 0 leaves them without one. */
	public void setTabBackground(int drawableResId) {
		tabBackground = drawableResId;
		restyle();
	}

	public void setTabPaddingLeftRight(int px) {
		sidePadding = px;
		restyle();
	}
}
