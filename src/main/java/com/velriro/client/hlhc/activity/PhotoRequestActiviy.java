/*
 * Shows a swipeable photo viewer for one event's pictures, fetched from the server by the intent's
 * "id". It starts with an empty list and a "0/0" label. After a 50 ms delay,
 * requestActivityEventPic fills the list in place and replies to mHandler with what 18. addPhoto
 * then refreshes the adapter, shows "1/total" and loads the first page. The adapter holds the same
 * list object, so items added to it become pages after notifyDataSetChanged.
 */
package com.velriro.client.hlhc.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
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
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.ToasUtils;
import com.velriro.client.hlhc.widget.HackyViewPager;
import com.velriro.client.hlhc.widget.SmallLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 图片浏览器[从网络获取数据]
 */

public class PhotoRequestActiviy extends BaseFragmentActivity implements
		ShowCurrentIndext {

	private HackyViewPager mViewPager;

	private MyViewPagerAdapter2 mAdapter;

	private StringBuilder mBuilder = new StringBuilder();

	/**
	 * id is the event id sent as "eventId"; length is the photo count shown after the slash, set
	 * only once the photos arrive.
	 */
	private int id, length;

	private TextView tv_current;
	
	/**
	 * This list object is shared with the adapter and is only cleared and refilled, never
	 * replaced, so getCount always reads the current contents.
	 */
	private List<ShopPhotos> mLists;
	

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

	@Override
	public void findBiyid() {
		mDialog = new SmallLoadingDialog(mContext);
		mLists = new ArrayList<ShopPhotos>();
		
		id = getIntent().getIntExtra("id", 0);
		mViewPager = (HackyViewPager) findViewById(R.id.mHackyViewPager);

		mAdapter = new MyViewPagerAdapter2(mContext, getSupportFragmentManager(), mViewPager,
				mLists);
		mViewPager.setAdapter(mAdapter);

		tv_current = (TextView) findViewById(R.id.tv_showCurrentIndext);
		// 将StringBuilder的内容清空
		mBuilder.delete(0, mBuilder.toString().length());
		// Shows "0/0" until the request returns and addPhoto sets the real counts.
		mBuilder.append(0).append("/").append(0);
		tv_current.setText(mBuilder.toString());
	}

	@Override
	public void setListener() {
	}

	@Override
	public void setData() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mDialog.show();
				// Cleared rather than replaced, because the request fills this same list object,
				// which the adapter also reads.
				mLists.clear();
				mAbsHttpHelp.requestActivityEventPic(mHandler, mLists,
						getListParams(), ShopPhotos.class,
						18);
			}
		}, 50);

	}
	
	/**
	 * 活动图片请求参数
	 * 
	 * @return
	 */
	private List<NameValuePair> getListParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>(1);
		params.add(new BasicNameValuePair("eventId", id + ""));
		return params;
	}

	@Override
	public void setCurrent(int index) {
		// 将StringBuilder的内容清空
		mBuilder.delete(0, mBuilder.toString().length());
		// Gets the 1-based page number, so for 4 photos, position 0 is shown as "1/4".
		mBuilder.append(index).append("/").append(length);
		tv_current.setText(mBuilder.toString());
	}

	/**
	 * Besides the error codes that show toasts, what 18 means the photo list has been filled. The
	 * dialog is closed after every message.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			String mString = null;
			switch (msg.what) {
			case 10:
				mString = "可能网络有异常";
				break;
			case 12:
				mString = "操作失败,请重试!";
				break;
			case 13:
				mString = "尚无数据！";
				break;
			case 14:
				mString = "解析数据异常！";
				break;
			case 18:// 活动图片
				addPhoto();
				break;
			default:
				break;
			}
			dismissDialog();
			if (mString != null) {
				ToasUtils.Utils.showTxt(mContext, mString);
			}
			return false;
		}
	});

	/**
	 * With 4 photos returned, length becomes 4 and the label reads "1/4". onPageSelected(0) then
	 * pushes the first photo's URL to its fragment and sets the label to the same value again.
	 */
	private void addPhoto() {
		length = mLists.size();
		mAdapter.notifyDataSetChanged();
		setCurrent(1);
		mAdapter.onPageSelected(0);
	}

	class MyViewPagerAdapter2 extends FragmentStatePagerAdapter implements
			ViewPager.OnPageChangeListener {
		private List<ShopPhotos> mLists;
		private BaseFragment mCurrentFragment;
		/**
		 * Maps page positions to the fragments getItem created, and destroyItem removes them, so a
		 * position can be looked up only while the pager keeps that fragment.
		 */
		private SparseArray<BaseFragment> mHashMap = new SparseArray<BaseFragment>();
		private Context mContext;

		public MyViewPagerAdapter2(Context mContext, FragmentManager fm,
				ViewPager mViewPager, final List<ShopPhotos> lists) {
			super(fm);
			this.mContext = mContext;
			mLists = lists;
			mViewPager.setOnPageChangeListener(this);
		}

		@Override
		public Fragment getItem(int position) {
			// Each page starts as an empty fragment; its image URL arrives later through
			// ReFreshDate.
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
			String url = StringUtils.mUtils.getLXQ_YHJURL(mBean.getFoto(),
					mBean.getShopId());
			printlnOut("url---:" + url);
			// Calls ReFreshDate on the stored fragment with no type check, so getItem must already
			// have created the fragment at that position.
			mHashMap.get(position).ReFreshDate(url);
		}
	}

}
