package com.velriro.client.hlhc.external.slidingplayview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Banner that plays its pages: views given to addView become pages of an inner ViewPager, with a
 * row of dots over the bottom edge marking the page on show. startPlay() moves to the next page
 * every playInterval milliseconds (setDuration), running to the last page and back; a page changed
 * by hand restarts the wait. A tap on a page tells the item click listener its position.
 * removeAllViews() drops the pages.
 */
public class AbSlidingPlayView extends LinearLayout {

	/** Told of a tap on a page, with its position. */
	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	/** Told of a tap on a page, with its position. */
	public interface AbOnItemClickListener {
		void onClick(int position);
	}

	/** Sees every touch on the pages (SlidingTouchListener passes them on). */
	public interface AbOnTouchListener {
		void onTouch(MotionEvent event);
	}

	AbInnerViewPager viewPager;
	ArrayList<View> pageViews = new ArrayList<View>();
	/** Page reported to the item click listener. */
	int currentPosition = 0;
	/** 0 plays forward, anything else backward; AutoScrollHandler turns it at the ends. */
	int playDirection = 0;
	int playInterval = 5000;
	boolean isPlaying = false;
	OnItemClickListener onItemClickListener;
	AbOnTouchListener onTouchListener;
	Handler handler;
	AutoScrollTask autoScrollTask;

	private LinearLayout pointLayout;
	private PlayAdapter adapter;

	public AbSlidingPlayView(Context context) {
		super(context);
		init(context);
	}

	public AbSlidingPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private int dp(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		FrameLayout frame = new FrameLayout(context);
		viewPager = new AbInnerViewPager(context);
		adapter = new PlayAdapter();
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		viewPager.setOnTouchListener(new SlidingTouchListener(this));
		frame.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		pointLayout = new LinearLayout(context);
		pointLayout.setOrientation(HORIZONTAL);
		pointLayout.setGravity(Gravity.CENTER);
		pointLayout.setPadding(0, dp(4), 0, dp(6));
		frame.addView(pointLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		super.addView(frame, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		handler = new Handler(new AutoScrollHandler(this));
		autoScrollTask = new AutoScrollTask(this);
	}

	/** Adds view as the last page. */
	@Override
	public void addView(View view) {
		view.setOnClickListener(new SlidingClickListener(this));
		pageViews.add(view);
		refreshViews();
	}

	/** Drops every page (the banner itself stays). */
	@Override
	public void removeAllViews() {
		pageViews.clear();
		currentPosition = 0;
		refreshViews();
	}

	/** Shows the pages and dots as they now are. */
	public void refreshViews() {
		adapter.notifyDataSetChanged();
		pointLayout.removeAllViews();
		for (int i = 0; i < pageViews.size(); i++) {
			View point = new View(getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(7), dp(7));
			lp.leftMargin = dp(3);
			lp.rightMargin = dp(3);
			pointLayout.addView(point, lp);
		}
		updatePosition();
	}

	public void setPointVisibily(boolean visible) {
		pointLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** Milliseconds each page stays before the next while playing. */
	public void setDuration(int duration) {
		playInterval = duration;
	}

	public void startPlay() {
		isPlaying = true;
		handler.removeCallbacks(autoScrollTask);
		handler.postDelayed(autoScrollTask, playInterval);
	}

	public void stopPlay() {
		isPlaying = false;
		handler.removeCallbacks(autoScrollTask);
		handler.removeMessages(0);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	public void setOnItemClickListener(final AbOnItemClickListener listener) {
		onItemClickListener = listener == null ? null : new OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				listener.onClick(position);
			}
		};
	}

	/** Takes the position from the pager and marks its dot. */
	void updatePosition() {
		currentPosition = viewPager.getCurrentItem();
		notifyPageSelected(currentPosition);
	}

	/** Marks the dot of position. */
	void notifyPageSelected(int position) {
		for (int i = 0; i < pointLayout.getChildCount(); i++) {
			GradientDrawable dot = new GradientDrawable();
			dot.setShape(GradientDrawable.OVAL);
			dot.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
			pointLayout.getChildAt(i).setBackgroundDrawable(dot);
		}
	}

	/** While the pages move, the page being left is the one a tap reports. */
	void notifyPageScrolled(int position) {
		currentPosition = position;
	}

	private class PlayAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page = pageViews.get(position);
			if (page.getParent() instanceof ViewGroup) {
				((ViewGroup) page.getParent()).removeView(page);
			}
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// Pages can be dropped and added again, so every page is rebuilt on a change.
			return POSITION_NONE;
		}
	}
}
