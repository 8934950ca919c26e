/*
 * Shows the favourites screen ("我的收藏") as three tabs: coupons, offline events and themed events.
 * The pages come from ViewpagerAdapter in TYPE_TS mode and the titles are drawn by a
 * PagerSlidingTabStrip. The adapter also listens for page changes, and setData marks the first
 * page selected 100 ms after setup.
 */
package com.velriro.client.hlhc.activity;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.adapter.ViewpagerAdapter;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.widget.PagerSlidingTabStrip;

/**
 * 我的收藏
 */
public class MyPushActivity extends BaseFragmentActivity {

	/**
	 * The tab titles, one per page, in display order.
	 */
	private String[] mTitles = new String[] { "优惠劵", "线下活动", "专题活动" };
	private ViewPager pager;
	private ViewpagerAdapter mAdapter;
	private PagerSlidingTabStrip tabs;

	@Override
	public void setContext() {
		setContentView(R.layout.abs_tab_viewpager);
	}

	@Override
	public void initTopBar() {

		initActionBar(R.layout.common_title_one);
		ImageButton mLeftIcon = (ImageButton) findViewById(R.id.common_left_one);
		mLeftIcon.setImageResource(R.drawable.ic_back);
		TextView mTitle = (TextView) findViewById(R.id.common_title);
		mTitle.setText("我的收藏");
	
		mLeftIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void findBiyid() {
		initViewPager();
	}

	private void initViewPager() {
		pager = (ViewPager) findViewById(R.id.pager);
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
				.getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		// TYPE_TS picks which pages the shared ViewpagerAdapter builds.
		mAdapter = new ViewpagerAdapter(pager, getSupportFragmentManager(), mContext, ViewpagerAdapter.TYPE_TS, null);
		mAdapter.setTab_txt(mTitles);
		pager.setAdapter(mAdapter);
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		initPagerTab(tabs, pager);
		// The adapter gets page changes through the tab strip's listener instead of directly from
		// the pager.
		tabs.setOnPageChangeListener(mAdapter);

	}

	@Override
	public void setListener() {

	}

	@Override
	public void setData() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// ViewPager reports no page change for the initial page, so page 0 is selected by
				// hand after a short delay.
				mAdapter.onPageSelected(0);
			}
		}, 100);
	}
}
