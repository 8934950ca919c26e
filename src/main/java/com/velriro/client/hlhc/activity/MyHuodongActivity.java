/*
 * Shows the activities the user took part in as two tabs, ongoing and ended, on a view pager
 * joined to a sliding tab strip. initViewPager builds the adapter from mTitles, sets it on the
 * pager, links the strip and registers the adapter as the strip's page-change listener. setData
 * selects page 0 after 100 ms, because the pager does not report its first page as selected.
 */
package com.velriro.client.hlhc.activity;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.adapter.ActivityTabStripAdapter;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.widget.PagerSlidingTabStrip;

/**
 * 我参与的活动
 */
public class MyHuodongActivity extends BaseFragmentActivity {
	private ViewPager pager;
	private PagerSlidingTabStrip tabs;
	private ActivityTabStripAdapter mAdapter;
	/**
	 * Tab titles in display order, handed to the adapter.
	 */
	private String[] mTitles = new String[]{"进行中","已结束"};
	
	@Override
	public void setContext() {
		setContentView(R.layout.lay_activity_detail);   
	}
	
	@Override
	public void initTopBar() {
		initActionBar(R.layout.common_title_two);
		ImageButton mLeftIcon = (ImageButton) findViewById(R.id.common_left_one);
		mLeftIcon.setImageResource(R.drawable.ic_back);
		ImageButton mRightIcon = (ImageButton) findViewById(R.id.common_right_one);
		// The two-button title bar is used with its right button hidden.
		mRightIcon.setVisibility(View.GONE);
		TextView tv_title = (TextView) findViewById(R.id.common_title);
		tv_title.setText("我的活动");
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
		// Converts 4 dp to pixels for the screen density. For example, at density 2.0 the margin
		// is 8 px.
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		mAdapter = new ActivityTabStripAdapter(getSupportFragmentManager(),mContext,mTitles);
		pager.setAdapter(mAdapter);
		tabs = (PagerSlidingTabStrip)findViewById(R.id.tabs);
		initPagerTab(tabs, pager);
		// Page changes reach the adapter through the strip's listener, not through one set
		// directly on the pager.
		tabs.setOnPageChangeListener(mAdapter);
	}

	@Override
	public void setListener() {
	}
	
	@Override
	public void setData() {
		new Handler().postDelayed(new Runnable() {
			public void run() {
				mAdapter.onPageSelected(0);
			}
		}, 100);
	}
}
