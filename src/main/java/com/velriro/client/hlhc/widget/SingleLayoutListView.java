package com.velriro.client.hlhc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * ListView that refreshes when pulled down at its top and loads more at its end.
 * <p>
 * Its own header (the refresh row) is the list's first header, so it takes position 0 in item
 * clicks; the load-more row is a footer. Both are built in code. Pulling the header past its
 * height and letting go, or pull2RefreshManually(), tells the OnRefreshListener; the list stays
 * refreshing until onRefreshComplete(). Reaching the last row with autoLoadMore on, or tapping
 * the footer, tells the OnLoadMoreListener once until onLoadMoreComplete(). The last row counts as
 * reached when the list has been scrolled there (a list that fits on screen does not ask by
 * itself), and while a refresh runs nothing more is loaded.
 */
public class SingleLayoutListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	/**
	 * Both signals at once, for a screen that implements the two.
	 */
	public interface OnLoadListener extends OnRefreshListener, OnLoadMoreListener {
	}

	private static final int DONE = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;

	/** The header moves a third of the finger's way, so a pull feels heavy. */
	private static final int RATIO = 3;

	private LinearLayout mHeadView;
	private ProgressBar mHeadProgress;
	private TextView mHeadTip;
	private TextView mHeadTime;
	private int mHeadHeight;

	private LinearLayout mFootView;
	private LinearLayout mFootContent;
	private ProgressBar mFootProgress;
	private TextView mFootTip;

	private int mHeadState = DONE;
	private boolean mCanRefresh = false;
	private boolean mCanLoadMore = false;
	private boolean mAutoLoadMore = true;
	private boolean mLoadingMore = false;

	/** The pull is followed only when it starts while the first row shows. */
	private boolean mRecording = false;
	private float mStartY;

	/**
	 * Item count at the last automatic load. Without a scroll by the user, a layout pass at the
	 * same end does not ask again, and a list that fits on screen never asks by itself.
	 */
	private int mLastLoadCount = -1;
	private boolean mUserScrolled = false;

	private OnRefreshListener mRefreshListener;
	private OnLoadMoreListener mLoadMoreListener;
	private OnScrollListener mScrollListener;

	public SingleLayoutListView(Context context) {
		super(context);
		init(context);
	}

	public SingleLayoutListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SingleLayoutListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private int dp(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	private void init(Context context) {
		// Refresh row: spinner and two lines of text.
		mHeadView = new LinearLayout(context);
		mHeadView.setOrientation(LinearLayout.HORIZONTAL);
		mHeadView.setGravity(Gravity.CENTER);
		mHeadProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mHeadProgress.setVisibility(View.GONE);
		mHeadView.addView(mHeadProgress, new LinearLayout.LayoutParams(dp(20), dp(20)));
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setGravity(Gravity.CENTER_HORIZONTAL);
		texts.setPadding(dp(10), dp(8), dp(10), dp(8));
		// The row's own height has no minimum, or the negative top padding could not hide it.
		texts.setMinimumHeight(dp(56));
		mHeadTip = new TextView(context);
		mHeadTip.setText("下拉刷新");
		mHeadTip.setGravity(Gravity.CENTER);
		mHeadTime = new TextView(context);
		mHeadTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		mHeadTime.setGravity(Gravity.CENTER);
		// Its line is kept from the start, so the measured height already holds it.
		mHeadTime.setVisibility(View.INVISIBLE);
		texts.addView(mHeadTip);
		texts.addView(mHeadTime);
		mHeadView.addView(texts);
		mHeadView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		mHeadView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mHeadHeight = mHeadView.getMeasuredHeight();
		mHeadView.setPadding(0, -mHeadHeight, 0, 0);
		addHeaderView(mHeadView, null, false);

		// Load-more row: spinner and a tip; a tap asks for more when automatic loading is off.
		// The list gives a hidden row its room all the same, so the row stays and its content
		// is what hides.
		mFootView = new LinearLayout(context);
		mFootView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		mFootContent = new LinearLayout(context);
		mFootContent.setOrientation(LinearLayout.HORIZONTAL);
		mFootContent.setGravity(Gravity.CENTER);
		mFootContent.setPadding(0, dp(12), 0, dp(12));
		mFootProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mFootProgress.setVisibility(View.GONE);
		mFootContent.addView(mFootProgress, new LinearLayout.LayoutParams(dp(20), dp(20)));
		mFootTip = new TextView(context);
		mFootTip.setPadding(dp(10), 0, dp(10), 0);
		mFootTip.setText("加载更多");
		mFootContent.addView(mFootTip);
		mFootContent.setVisibility(View.GONE);
		mFootView.addView(mFootContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		mFootView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(mFootView, null, false);

		super.setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		updateFoot();
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// The list keeps its own scroll handling and passes the events on.
		mScrollListener = l;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mRefreshListener = listener;
	}

	public void setOnLoadListener(OnLoadMoreListener listener) {
		mLoadMoreListener = listener;
		if (listener instanceof OnRefreshListener) {
			mRefreshListener = (OnRefreshListener) listener;
		}
	}

	public void setCanRefresh(boolean canRefresh) {
		mCanRefresh = canRefresh;
	}

	public void setCanLoadMore(boolean canLoadMore) {
		mCanLoadMore = canLoadMore;
		updateFoot();
	}

	public void setAutoLoadMore(boolean autoLoadMore) {
		mAutoLoadMore = autoLoadMore;
		updateFoot();
	}

	/**
	 * Shows the header as refreshing and tells the refresh listener, as a finished pull would.
	 */
	public void pull2RefreshManually() {
		if (mHeadState == REFRESHING) {
			return;
		}
		setSelection(0);
		changeHeadState(REFRESHING);
		if (mRefreshListener != null) {
			mRefreshListener.onRefresh();
		}
	}

	/** Same as pull2RefreshManually. */
	public void refresh() {
		pull2RefreshManually();
	}

	/** Same as pull2RefreshManually. */
	public void autoRefresh() {
		pull2RefreshManually();
	}

	/** Same as pull2RefreshManually. */
	public void startRefresh() {
		pull2RefreshManually();
	}

	/**
	 * Hides the header again and notes the time of this refresh under its tip.
	 */
	public void onRefreshComplete() {
		if (mHeadState == REFRESHING) {
			mHeadTime.setText("最近更新: "
					+ new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
			mHeadTime.setVisibility(View.VISIBLE);
		}
		mLastLoadCount = -1;
		mUserScrolled = false;
		changeHeadState(DONE);
	}

	/**
	 * Ends a load-more; the next end reached, or the next footer tap, asks again.
	 */
	public void onLoadMoreComplete() {
		mLoadingMore = false;
		updateFoot();
	}

	private void startLoadMore() {
		if (!mCanLoadMore || mLoadingMore || mHeadState == REFRESHING) {
			return;
		}
		mLoadingMore = true;
		updateFoot();
		if (mLoadMoreListener != null) {
			mLoadMoreListener.onLoadMore();
		}
	}

	private void updateFoot() {
		if (mFootView == null) {
			return;
		}
		// Without an adapter, or with load-more off, the footer takes no room.
		if (!mCanLoadMore || getAdapter() == null) {
			mFootContent.setVisibility(View.GONE);
			return;
		}
		mFootContent.setVisibility(View.VISIBLE);
		if (mLoadingMore) {
			mFootProgress.setVisibility(View.VISIBLE);
			mFootTip.setText("正在加载...");
		} else {
			mFootProgress.setVisibility(View.GONE);
			mFootTip.setText(mAutoLoadMore ? "加载更多" : "点击加载更多");
		}
	}

	private void changeHeadState(int state) {
		mHeadState = state;
		switch (state) {
		case PULL_TO_REFRESH:
			mHeadProgress.setVisibility(View.GONE);
			mHeadTip.setText("下拉刷新");
			break;
		case RELEASE_TO_REFRESH:
			mHeadProgress.setVisibility(View.GONE);
			mHeadTip.setText("松开刷新");
			break;
		case REFRESHING:
			mHeadProgress.setVisibility(View.VISIBLE);
			mHeadTip.setText("正在刷新...");
			mHeadView.setPadding(0, 0, 0, 0);
			break;
		default:
			mHeadProgress.setVisibility(View.GONE);
			mHeadTip.setText("下拉刷新");
			mHeadView.setPadding(0, -mHeadHeight, 0, 0);
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mCanRefresh && mHeadState != REFRESHING) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (getFirstVisiblePosition() == 0) {
					mRecording = true;
					mStartY = ev.getY();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (!mRecording && getFirstVisiblePosition() == 0) {
					mRecording = true;
					mStartY = ev.getY();
				}
				if (mRecording) {
					int offset = (int) ((ev.getY() - mStartY) / RATIO);
					if (offset > 0) {
						mHeadView.setPadding(0, offset - mHeadHeight, 0, 0);
						changeHeadState(offset >= mHeadHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
						// The pull moves the header only, not the rows under it.
						setSelection(0);
						return true;
					} else if (mHeadState != DONE) {
						changeHeadState(DONE);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mRecording = false;
				if (mHeadState == RELEASE_TO_REFRESH && ev.getAction() == MotionEvent.ACTION_UP) {
					changeHeadState(REFRESHING);
					if (mRefreshListener != null) {
						mRefreshListener.onRefresh();
					}
				} else if (mHeadState == PULL_TO_REFRESH || mHeadState == RELEASE_TO_REFRESH) {
					changeHeadState(DONE);
				}
				break;
			default:
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState != SCROLL_STATE_IDLE) {
			mUserScrolled = true;
		}
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mCanLoadMore && mAutoLoadMore && !mLoadingMore && mHeadState != REFRESHING
				&& visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
				&& totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
				&& (mUserScrolled || (firstVisibleItem > 0 && totalItemCount != mLastLoadCount))) {
			mLastLoadCount = totalItemCount;
			mUserScrolled = false;
			startLoadMore();
		}
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
