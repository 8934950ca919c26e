/*
 * Hosts a swipeable tab pager of order or record lists, choosing which fragment class and which
 * tab titles to use from the type in the incoming BundleBean. setContext reads the type and title
 * first, and the title bar and tab setup depend on those values. Each tab's fragment receives its
 * tab index under the "type" key. isExpand reports a flag to the base class for the chosen type
 * and sets whether the pager can be swiped.
 */
package com.velriro.client.hlhc.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.adapter.ViewPageFragmentAdapter;
import com.velriro.client.hlhc.base.BaseViewPagerFragmentActivity;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.fragment.MyCollectCouponFragment;
import com.velriro.client.hlhc.fragment.Order_CouponFragment;
import com.velriro.client.hlhc.fragment.Order_GoodsrFragment;
import com.velriro.client.hlhc.fragment.Order_TCEventFragment;
import com.velriro.client.hlhc.fragment.Record_LotteryFragment;

public class ViewPagerActivityManager extends BaseViewPagerFragmentActivity {
	/**
	 * Values expected in BundleBean.getType(); any other value yields a pager with no tabs.
	 */
	public static final int TYPE_COUPON_ORDER = 0x01;// 商家红包
	public static final int TYPE_TCEVENT_ORDER = 0x02;// 抢购团
	public static final int TYPE_GOODS_ORDER = 0x03;// 商品付款
	public static final int TYPE_LOTTERY_ROCORD = 0x04;// 抽奖记录
	private String title;

	MyCollectCouponFragment mFragment = null;
	private int type_model = -1;

	@Override
	public void setContext() {
		setContentView(R.layout.abs_tab_viewpager);
		BundleBean mBean = getBundleBean(getIntent());
		// Both fields come from the bundle here because initTopBar, onSetupTabAdapter and isExpand
		// all read them.
		type_model = mBean.getType();
		title = mBean.getTitle();
	}

	@Override
	public void initTopBar() {

		initActionBar(R.layout.common_title_one);
		ImageButton mLeftIcon = (ImageButton) findViewById(R.id.common_left_one);
		mLeftIcon.setImageResource(R.drawable.ic_back);
		TextView tv_title = (TextView) findViewById(R.id.common_title);

		tv_title.setText(title);
		mLeftIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	public void findBiyid() {
	}

	@Override
	public void setListener() {

	}

	@Override
	public void setData() {
		// Selects the first page about 100 ms later, rather than at once, so tabs added during
		// setup exist before page 0 is reported as selected.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				mTabsAdapter.onPageSelected(0);
			}
		}, 100);
	}

	@Override
	protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
		// The capacity of 3 is only a starting size; the SparseArray grows to hold five titles.
		SparseArray<String> titles = new SparseArray<String>(3);
		titles.clear();
		int len = 0;
		Bundle mBundle;
		switch (type_model) {

		case TYPE_COUPON_ORDER:
			titles.append(0, "全部");
			titles.append(1, "待使用");
			titles.append(2, "待收录");
			titles.append(3, "已使用");
			titles.append(4, "已过期");
			len = titles.size();
			for (int i = 0; i < len; i++) {
				mBundle = new Bundle();
				// The fragment tells its list apart by this index, 0 through 4, matching the title
				// order above.
				mBundle.putInt("type", i);
				adapter.addTab(titles.get(i), titles.get(i),
						Order_CouponFragment.class, mBundle);
			}
			break;
		case TYPE_TCEVENT_ORDER:
			titles.append(0, "全部");
			titles.append(1, "待使用");
			titles.append(2, "待收录");
			titles.append(3, "已使用");
			titles.append(4, "已过期");
			len = titles.size();
			for (int i = 0; i < len; i++) {
				mBundle = new Bundle();
				mBundle.putInt("type", i);
				adapter.addTab(titles.get(i), titles.get(i),
						Order_TCEventFragment.class, mBundle);
			}
			break;
		case TYPE_GOODS_ORDER:
			titles.append(0, "全部");
			titles.append(1, "待使用");
			titles.append(2, "待付款");
			titles.append(3, "已使用");
			titles.append(4, "已过期");
			len = titles.size();
			for (int i = 0; i < len; i++) {
				mBundle = new Bundle();
				mBundle.putInt("type", i);
				adapter.addTab(titles.get(i), titles.get(i),
						Order_GoodsrFragment.class, mBundle);
			}
			break;
		// Lottery records get just two tabs, so the fragment sees "type" values 0 and 1.
		case TYPE_LOTTERY_ROCORD:
			titles.append(0, "概率游戏");
			titles.append(1, "积分游戏");
			len = titles.size();
			for (int i = 0; i < len; i++) {
				mBundle = new Bundle();
				mBundle.putInt("type", i);
				adapter.addTab(titles.get(i), titles.get(i),
						Record_LotteryFragment.class, mBundle);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public boolean isExpand() {
		// The three order types keep swiping and return false. The lottery type keeps swiping and
		// returns true. Any unknown type disables swiping and returns true.
		boolean expand = false;
		switch (type_model) {

		case TYPE_COUPON_ORDER:
		case TYPE_TCEVENT_ORDER:
		case TYPE_GOODS_ORDER:
			pager.setScrollEnabled(true);
			break;
		case TYPE_LOTTERY_ROCORD:
			pager.setScrollEnabled(true);
			expand = true;
			break;
		default:
			pager.setScrollEnabled(false);
			expand = true;
		}
		return expand;
	}

}
