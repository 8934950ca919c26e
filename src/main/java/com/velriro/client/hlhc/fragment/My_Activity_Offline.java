/*
 * Hosts two tabbed pages, ongoing and ended, in a ViewPager whose adapter receives the type given
 * to newInstance. onCreateView builds the pager and tab strip once. setData then tells the
 * adapter, 100 ms later, that page 0 is selected.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.adapter.ActivityTabStripAdapter;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.widget.PagerSlidingTabStrip;

public class My_Activity_Offline extends BaseFragment {

	private String[] mTitles = { "进行中", "已结束" };
	private ViewPager pager;
	private ActivityTabStripAdapter mAdapter;
	private PagerSlidingTabStrip tabs;
	private int type;

	public static My_Activity_Offline newInstance(int type) {
		My_Activity_Offline fragment = new My_Activity_Offline();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		// onCreate reads type from these arguments, so the fragment must be created here or given
		// a bundle that holds type.
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getArguments().getInt("type");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Built once and reused. The setup order matters because setData uses the adapter that
		// findBiyid creates.
		if (view == null) {
			view = inflater.inflate(R.layout.abs_tab_viewpager, container,
					false);
			initTopBar();
			findBiyid();
			setListener();
			setData();
		}
		// Detached from any old parent, since Android will not add a view that already has one.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	@Override
	public void initTopBar() {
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
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// The adapter also listens for page changes, so this gives the first page the same
				// selection callback a swipe would.
				mAdapter.onPageSelected(0);
			}
		}, 100);
	}

	private void initViewPager() {
		pager = (ViewPager) view.findViewById(R.id.pager);
		// 4 dp converted to pixels, for example 8 px at density 2.
		int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
						.getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		mAdapter = new ActivityTabStripAdapter(getChildFragmentManager(),
				mContext, mTitles);
		// The offscreen limit equals the number of tabs, so both pages stay alive while switching.
		pager.setOffscreenPageLimit(mAdapter.getCount());
		mAdapter.setType(type);
		pager.setAdapter(mAdapter);
		tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
		initPagerTab(tabs, pager);
		// Page changes reach the adapter through the tab strip.
		tabs.setOnPageChangeListener(mAdapter);
	}

}
