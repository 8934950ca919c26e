/*
 * Shows the user's collected items in three tabs (coupons, local events, goods) on the view pager
 * set up by the base class. onSetupTabAdapter registers one fragment class per tab. findBiyid
 * switches off pager scrolling. setData marks the first page as selected after a short delay.
 */
package com.velriro.client.hlhc.activity;

import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.adapter.ViewPageFragmentAdapter;
import com.velriro.client.hlhc.base.BaseViewPagerFragmentActivity;
import com.velriro.client.hlhc.fragment.MyCollectCouponFragment;
import com.velriro.client.hlhc.fragment.MyCollectGoodsFragment;
import com.velriro.client.hlhc.fragment.MyCollectTCEvenFragment;

/**
 * 我的收藏
 */
public class MyCollectActivity extends BaseViewPagerFragmentActivity {
	MyCollectCouponFragment mFragment = null;

	@Override
	public void setContext() {
		setContentView(R.layout.abs_tab_viewpager);
	}

	@Override
	public void initTopBar() {
		initActionBar(R.layout.common_title_one);
		ImageButton mLeftIcon = (ImageButton) findViewById(R.id.common_left_one);
		mLeftIcon.setImageResource(R.drawable.ic_back);
		TextView tv_title = (TextView) findViewById(R.id.common_title);
		tv_title.setText("我的收藏");
		mLeftIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void findBiyid() {
		// pager comes from the base class. With scrolling off, page changes do not come from
		// swipes on the pager.
		pager.setScrollEnabled(false);
	}

	@Override
	public void setListener() {
	}

	@Override
	public void setData() {
		// A pager does not report its first page as selected, so the adapter's page-selected
		// handling for tab 0 is triggered by hand. The 100 ms delay gives the pager time to build
		// its pages first.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mTabsAdapter.onPageSelected(0);
			}
		}, 100);
	}

	@Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter mTabsAdapter) {
		// Keys 0 to 2 fix the tab order. Each title is passed as both of the first two addTab
		// arguments, and no tab gets arguments.
		SparseArray<String> titles = new SparseArray<String>(3);
		titles.clear();
		titles.append(0, "优惠券");
		titles.append(1, "同城活动");
		titles.append(2, "商品");
		mTabsAdapter.addTab(titles.get(0), titles.get(0), MyCollectCouponFragment.class, null);
		mTabsAdapter.addTab(titles.get(1), titles.get(1), MyCollectTCEvenFragment.class, null);
		mTabsAdapter.addTab(titles.get(2), titles.get(2), MyCollectGoodsFragment.class, null);
	}

	@Override
	public boolean isExpand() {
		return true;
	}

}
