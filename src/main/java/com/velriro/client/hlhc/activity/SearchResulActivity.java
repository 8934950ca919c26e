/*
 * Shows search results for the query passed in the intent extra "string", split across swipeable
 * tabs that a ViewpagerAdapter fills. The query is read in initTopBar and handed to the adapter in
 * initViewPager, so the first tabs get it only if initTopBar runs first. A new search from the
 * title bar is broadcast locally and pushed into the adapter through search.
 */
package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageButton;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.adapter.ViewpagerAdapter;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.ClearEditText;
import com.velriro.client.hlhc.widget.PagerSlidingTabStrip;

/**
 * 搜索结果界面
 * 
 */
public class SearchResulActivity extends BaseFragmentActivity {
	public static final int TYPE_SHOP = 0;// 商家
	public static final int TYPE_COUPON = 1;
	public static final int TYPE_TCEVENT = 3;// 同城活动
	public static final int INTERVAL = 180000;
	ViewpagerAdapter mAdapter;
	private PagerSlidingTabStrip tabs;
	ViewPager pager;
	/**
	 * Tab titles handed to the adapter, in page order.
	 */
	private String[] mStrings = { "商家", "优惠券", "商品", "同城活动" };

	private ClearEditText edt_input;

	private String input;

	@Override
	public void setContext() {
		setContentView(R.layout.abs_tab_viewpager);
	}

	@Override
	public void initTopBar() {
		input = getIntent().getStringExtra("string");
		initActionBar(R.layout.common_title_search);
		ImageButton common_left_one = (ImageButton) findViewById(R.id.common_left_one);
		common_left_one.setImageResource(R.drawable.ic_back);
		ImageButton common_right_one = (ImageButton) findViewById(R.id.common_right_one);
		common_right_one.setImageResource(R.drawable.ic_search);
		edt_input = (ClearEditText) findViewById(R.id.edt_input);
		edt_input.setText(input);
		edt_input.clearFocus();
		edt_input.setOnEditorActionListener(new SearchResultEditorActionListener(this));
		
		common_left_one.setOnClickListener(new SearchResultFinishClickListener(this));
		common_right_one.setOnClickListener(new SearchResultSearchClickListener(this));
	}

	/**
	 * The box text is trimmed, and blank input only shows a toast. Otherwise the query goes out as
	 * a local broadcast under the same "string" extra key, then search updates this screen.
	 */
	final void toSearch() {
		String string = edt_input.getText().toString().trim();
		if (TextUtils.isEmpty(string)) {
			ToasUtils.Utils.showTxt(mContext, "请输入搜索内容");
			return;
		}
		Intent intent = new Intent("com.velriro.lhxs.action.seach");
		intent.putExtra("string", string);
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
		search(string);
	}

	@Override
	public void setListener() {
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
		mAdapter = new ViewpagerAdapter(pager, getSupportFragmentManager(), mContext, ViewpagerAdapter.TYPE_SS, null);
		mAdapter.setTab_txt(mStrings);
		// Setting the offscreen limit to the page count keeps every tab's page alive while the
		// user swipes between them.
		pager.setOffscreenPageLimit(mAdapter.getCount());
		mAdapter.setInput(input);
		pager.setAdapter(mAdapter);

		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		initPagerTab(tabs, pager);
		tabs.setOnPageChangeListener(mAdapter);
	}

	@Override
	public void setData() {
		// The Handler binds to the calling thread's looper, and the initial work runs 100 ms later
		// rather than inside setData.
		Handler mHandler =new Handler();
		mHandler.postDelayed(new SearchResultInitRunnable(this), 100);
	}

	/**
	 * Stores the key in the adapter, then calls onPageSelected with the adapter's own index so the
	 * page it tracks can react to the new key.
	 */
	public void search(String key) {
		mAdapter.setInput(key);
		mAdapter.onPageSelected(mAdapter.getIndex());
	}

}
