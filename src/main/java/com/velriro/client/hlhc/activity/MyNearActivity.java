/*
 * Shows a "我的附近" (nearby) screen with two icon tabs, "商家" and "优惠券", built by ViewpagerIcoAdapter
 * in TYPE_NEAR mode. It passes on the "string" intent extra as the adapter's input. The adapter
 * serves as the pager adapter, the page-change listener and the icon-tab click handler.
 * showCategory is the ShowCategory callback: for a CategoryFragment_ it opens the category popup
 * anchored on the tab strip and checks the category cache time.
 */
package com.velriro.client.hlhc.activity;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.adapter.ViewpagerIcoAdapter;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.interfaces.CategoryFragment_;
import com.velriro.client.hlhc.interfaces.ShowCategory;
import com.velriro.client.hlhc.pop.PopWindowsCategoryHelp;
import com.velriro.client.hlhc.utils.RequestCategoryHelp;
import com.velriro.client.hlhc.widget.ClearEditText;
import com.velriro.client.hlhc.widget.PagerSlidingTabIcoStrip;

public class MyNearActivity extends BaseFragmentActivity implements ShowCategory {

	private ViewpagerIcoAdapter mAdapter;
	private PagerSlidingTabIcoStrip tabs;
	private ViewPager pager;
	/**
	 * 1000 * 60 * 3 = 180000 ms, that is three minutes.
	 */
	public static final int INTERVAL = 1000 * 60 * 3;
	private String[] mStrings = new String[] { "商家", "优惠券" };
	/**
	 * One icon per title, in the same order and count as mStrings.
	 */
	private int[] mIcoRresource = new int[] { R.drawable.ic_menu_down, R.drawable.ic_menu_down };
	private ClearEditText edt_input;
	private String input;

	@Override
	public void setContext() {
		setContentView(R.layout.activity_near);
	}
	@Override
	public void initTopBar() {
		// Read here because initViewPager hands it to the adapter, so this must run before
		// findBiyid.
		input = getIntent().getStringExtra("string");
		initActionBar(R.layout.common_title_one);
		ImageButton mLeftIcon = (ImageButton) findViewById(R.id.common_left_one);
		mLeftIcon.setImageResource(R.drawable.ic_back);
		TextView mTitle = (TextView) findViewById(R.id.common_title);
		mTitle.setText("我的附近");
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
		// Converts 4 dp to pixels; on a screen with density 2.0 this gives 8 px.
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
				.getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		mAdapter = new ViewpagerIcoAdapter(pager, getSupportFragmentManager(), mContext, ViewpagerIcoAdapter.TYPE_NEAR, null);
		mAdapter.setTab_txt(mStrings);
		mAdapter.setTab_ico(mIcoRresource);
		// The offscreen limit equals the page count, so both pages stay alive when the user
		// switches tabs.
		pager.setOffscreenPageLimit(mAdapter.getCount());
		// The input is set on the adapter before setAdapter, ahead of any page being created.
		mAdapter.setInput(input);
		pager.setAdapter(mAdapter);
		tabs = (PagerSlidingTabIcoStrip) findViewById(R.id.tabs);
		initPagerTab(tabs, pager);
		tabs.setOnPageChangeListener(mAdapter);
		tabs.setmIconTabOnClick(mAdapter);
	}
	@Override
	public void setListener() {

	}
	@Override
	public void setData() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// ViewPager does not report a page change for the initial page, so the first page
				// is marked selected by hand.
				mAdapter.onPageSelected(0);
			}
		}, 100);
	}
	/**
	 * 为分类页面弹出分类选择窗口
	 */
	@Override
	public void showCategory(BaseFragment mFragment) {
		PopWindowsCategoryHelp popCategoryHelp = PopWindowsCategoryHelp.getInstant(app);
		// Only category fragments get the popup; the 2 passed to initPopWindows is handed on
		// unchanged.
		if (mFragment instanceof CategoryFragment_) {
			popCategoryHelp.setmCategoryFragment_((CategoryFragment_) mFragment);
			popCategoryHelp.initPopWindows(this, tabs, 2);
			// After the popup is set up, the category cache time is checked using this activity's
			// HTTP helper.
			RequestCategoryHelp.mUtils.CheckCategoryCacheTime(mAbsHttpHelp, mContext);
		}
	}
}
