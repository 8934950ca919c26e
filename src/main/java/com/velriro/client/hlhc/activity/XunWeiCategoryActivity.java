/*
 * Shows a tabbed ViewPager of category pages for an IntentData passed in the intent under "data",
 * with the title bar showing its title. initTopBar reads that data, and findBiyid builds the pager
 * from it, so the data must be loaded first. The adapter supplies the pages and tab texts and also
 * listens for page changes from the tab strip.
 */
package com.velriro.client.hlhc.activity;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.adapter.ViewpagerAdapter;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.bean.IntentData;
import com.velriro.client.hlhc.widget.PagerSlidingTabStrip;

public class XunWeiCategoryActivity extends BaseFragmentActivity {

	private ViewPager pager;
	private PagerSlidingTabStrip tabs;
	ViewpagerAdapter mAdapter;

	@Override
	public void setContext() {
		setContentView(R.layout.abs_tab_viewpager);
	}

	private IntentData mData = null;

	@Override
	public void initTopBar() {
		// The data is dereferenced at once for its title, so this activity needs a non-null "data"
		// extra.
		mData = (IntentData) getIntent().getSerializableExtra("data");
		initActionBar(R.layout.common_title_one);
		ImageButton mLeftIcon = (ImageButton) findViewById(R.id.common_left_one);
		mLeftIcon.setImageResource(R.drawable.ic_back);
		TextView tv_title = (TextView) findViewById(R.id.common_title);

		if (TextUtils.isEmpty(mData.getTitle())) {
			tv_title.setText("寻味厦门市");
		} else {
			tv_title.setText(mData.getTitle());
		}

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

	@Override
	public void setListener() {
	}

	@Override
	public void setData() {
		// Reports page 0 as selected after about 100 ms, once the pager and tabs set up in
		// findBiyid are attached.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				mAdapter.onPageSelected(0);
			}
		}, 100);
	}

	private void initViewPager() {
		pager = (ViewPager) findViewById(R.id.pager);
		// Turns 4 dp into pixels for the gap between pages; at a density of 3.0 that is 12 px.
		int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
						.getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		mAdapter = new ViewpagerAdapter(pager, getSupportFragmentManager(),
				mContext, ViewpagerAdapter.TYPE_XW, mData);
		mAdapter.setTab_txt(mData.getTabTitles());
		// Keeps every page alive off screen, so switching tabs does not rebuild the fragments.
		pager.setOffscreenPageLimit(mAdapter.getCount());
		pager.setAdapter(mAdapter);
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		initPagerTab(tabs, pager);
		// The adapter is registered through the tab strip so it still hears page changes while the
		// strip tracks the pager.
		tabs.setOnPageChangeListener(mAdapter);
	}

}
