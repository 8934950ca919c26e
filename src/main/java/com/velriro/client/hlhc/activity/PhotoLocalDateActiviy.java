/*
 * Shows a swipeable photo viewer for a list passed in the intent under "list", opening at the
 * index given by "int". The inner adapter creates one Photo_Fragment per page and tracks the live
 * ones by position in a SparseArray. When a page is selected, it builds that photo's URL, passes
 * it to the fragment through FirstRefreshDate, and updates the "current/total" label through
 * setCurrent.
 */
package com.velriro.client.hlhc.activity;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.bean.ShopPhotos;
import com.velriro.client.hlhc.fragment.Photo_Fragment;
import com.velriro.client.hlhc.interfaces.FirstRefreshDate;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.widget.HackyViewPager;

import java.util.List;

/**
 * 图片浏览器[从本地获取数据]
 */

public class PhotoLocalDateActiviy extends BaseFragmentActivity implements
		ShowCurrentIndext {

	HackyViewPager mViewPager;

	MyViewPagerAdapter2 mAdapter;

	private StringBuilder mBuilder = new StringBuilder();

	/**
	 * index is the 0-based start page read from the intent, and length is the number of photos
	 * shown after the slash.
	 */
	int index, length;
	
	private TextView tv_current;

	@Override
	public void setContext() {
		setContentView(R.layout.activity_photo);
	}

	@Override
	public void initTopBar() {
		initActionBar(R.layout.common_title_one).setBackgroundColor(mResources.getColor(R.color.black));
		ImageButton mLeftIcon = (ImageButton) findViewById(R.id.common_left_one);
		TextView mTitile = (TextView)findViewById(R.id.common_title);
		mTitile.setVisibility(View.GONE);
		mLeftIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@SuppressWarnings("unchecked")
	@Override
	public void findBiyid() {
		List<ShopPhotos> mLists = (List<ShopPhotos>) getIntent()
				.getSerializableExtra("list");
		
		index = getIntent().getIntExtra("int", 0);
		length = mLists.size();
		mViewPager = (HackyViewPager) findViewById(R.id.mHackyViewPager);

		mAdapter = new MyViewPagerAdapter2(mContext, getSupportFragmentManager(), mViewPager,
				mLists);
		mViewPager.setAdapter(mAdapter);

		tv_current = (TextView) findViewById(R.id.tv_showCurrentIndext);
		// 将StringBuilder的内容清空
		mBuilder.delete(0, mBuilder.toString().length());
		// The start index is 0-based, so index 2 of 5 photos is shown as "3/5".
		mBuilder.append(index + 1).append("/").append(length);
		tv_current.setText(mBuilder.toString());
	}

	@Override
	public void setListener() {
	}

	@Override
	public void setData() {
		// After a 100 ms delay, onPageSelected is called directly. This loads the start page's
		// photo even when setCurrentItem raises no page-change event, for example when index is 0.
		// The page can only be loaded once its fragment is stored in mHashMap.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mViewPager.setCurrentItem(index);
				mAdapter.onPageSelected(index);
			}
		}, 100);
	}

	/**
	 * Receives the 1-based page number from onPageSelected, so position 0 of 5 gives "1/5".
	 */
	@Override
	public void setCurrent(int index) {
		// 将StringBuilder的内容清空
		mBuilder.delete(0, mBuilder.toString().length());
		mBuilder.append(index).append("/").append(length);
		tv_current.setText(mBuilder.toString());
	}

	class MyViewPagerAdapter2 extends FragmentStatePagerAdapter implements
			ViewPager.OnPageChangeListener {
		private List<ShopPhotos> mLists;
		private BaseFragment mCurrentFragment;
		/**
		 * Maps each page position to the fragment getItem created for it, and destroyItem removes
		 * the entry. Only pages currently kept by the pager can be looked up.
		 */
		private SparseArray<BaseFragment> mHashMap = null;
		private Context mContext;

		public MyViewPagerAdapter2(Context mContext, FragmentManager fm,
				ViewPager mViewPager, final List<ShopPhotos> lists) {
			super(fm);
			this.mContext = mContext;
			mLists = lists;
			mHashMap = new SparseArray<BaseFragment>();
			// The adapter registers itself as the pager's listener, so page selection reaches
			// onPageSelected below.
			mViewPager.setOnPageChangeListener(this);
		}

		@Override
		public Fragment getItem(int position) {
			// A new empty fragment is created each time; its photo is supplied later by
			// onPageSelected, not at creation.
			mCurrentFragment = new Photo_Fragment();
			mHashMap.put(position, mCurrentFragment);
			return mCurrentFragment;
		}

		@Override
		public int getCount() {
			return mLists.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			if (mHashMap != null) {
				mHashMap.remove(position);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			if (mContext instanceof ShowCurrentIndext) {
				((ShowCurrentIndext) mContext).setCurrent(position + 1);
			}
			ShopPhotos mBean = mLists.get(position);
			String url = StringUtils.mUtils.getLXQ_SJURL(mBean.getFoto(),
					mBean.getShopId());
			// The URL is passed only if a fragment exists for that position and implements
			// FirstRefreshDate; otherwise nothing loads for that page on this call.
			if (mHashMap.size() > 0
					&& mHashMap.get(position) instanceof FirstRefreshDate) {
				((FirstRefreshDate) mHashMap.get(position)).ReFreshDate(url);
			}
		}
	}
}
