/*
 * Hosts one detail fragment, chosen by the integer "type" extra, under a title set for that type.
 * setContext reads the extras, picks the title and fragment, and adds the fragment unless the
 * FragmentManager already restored one. initTopBar then shows that title, so it relies on
 * setContext having run first. The title bar's right-hand text appears only for comments and
 * forwards clicks to a fragment implementing ShowEdtText.
 */
package com.velriro.client.hlhc.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.fragment.Detail_model_activity_Fragment;
import com.velriro.client.hlhc.fragment.Detail_model_comment_Fragment;
import com.velriro.client.hlhc.fragment.Detail_model_coupon_Fragment;
import com.velriro.client.hlhc.fragment.Detail_model_desc_Fragment;
import com.velriro.client.hlhc.fragment.Detail_model_news_Fragment;
import com.velriro.client.hlhc.fragment.Detail_model_photos_Fragment;
import com.velriro.client.hlhc.fragment.Detail_model_produce_Fragment;
import com.velriro.client.hlhc.fragment.Detail_model_projectActivity_Fragment;
import com.velriro.client.hlhc.fragment.Detail_model_shops_Fragment;
import com.velriro.client.hlhc.interfaces.FirstRefreshDate;

public class ShopFragmentActivity extends BaseFragmentActivity {

	/**
	 * These are the values accepted in the "type" extra; 3 has no case, and any unmatched value
	 * leaves no fragment and a null title.
	 */
	public static final int TYPE_COUPON = 1;
	public static final int TYPE_PRODUCE = 2;
	public static final int TYPE_DESC = 4;
	public static final int TYPE_ZTHD = 5;
	public static final int TYPE_XXHD = 6;
	public static final int TYPE_COMMENT = 7;
	public static final int TYPE_PIC = 8;
	public static final int TYPE_SHOPS = 9;
	public static final int TYPE_SHOP_NEWS = 10;
	private int type = -1;
	private String title;
	private Fragment mFragment = null;

	@Override
	public void setContext() {
		setContentView(R.layout.commom_framelayout);
		Bundle mBundle = getIntent().getExtras();
		// A missing extra yields -1, which reaches the default branch.
		type = mBundle.getInt("type", -1);
		Commonbean mBean = (Commonbean) mBundle.getSerializable("bean");
		// The title is set on every creation. A fragment the FragmentManager restored is taken
		// from the container; otherwise a new one is added.
			switch (type) {
			case TYPE_COUPON:
				title = "优惠券";
				// The first newInstance argument does not always equal the type constant: coupons
				// pass 1 but products pass 5, and the project-activity fragment takes none.
				mFragment = Detail_model_coupon_Fragment.newInstance(1, mBean);
				break;
			case TYPE_PRODUCE:
				title = "商品";
				mFragment = Detail_model_produce_Fragment
						.newInstance(5, mBean);
				break;
			case TYPE_DESC:
				title = "店铺简介";
				mFragment = Detail_model_desc_Fragment.newInstance(4, mBean);
				break;
			case TYPE_ZTHD:
				title = "游戏活动";
				mFragment = Detail_model_projectActivity_Fragment
						.newInstance(mBean);
				break;
			case TYPE_XXHD:
				title = "同城活动";
				mFragment = Detail_model_activity_Fragment.newInstance(6, mBean);
				break;
			case TYPE_COMMENT:
				title = "用户评论";
				mFragment = Detail_model_comment_Fragment.newInstance(7, mBean);
				break;
			case TYPE_PIC:
				title = "店铺图片";
				mFragment = Detail_model_photos_Fragment.newInstance(8, mBean);
				break;
			case TYPE_SHOPS:
				title = "店铺分店";
				mFragment = Detail_model_shops_Fragment.newInstance(9, mBean);
				break;
			case TYPE_SHOP_NEWS:
				title = "店铺资讯";
				mFragment = Detail_model_news_Fragment.newInstance(type, mBean);
				break;
			default:
				break;
			}
			// After recreation the restored fragment is reused, and the one just built is dropped
			// instead of a second copy being added on top.
			if (getSupportFragmentManager().findFragmentById(R.id.container) != null) {
				mFragment = getSupportFragmentManager().findFragmentById(R.id.container);
			} else if (mFragment != null) {
				getSupportFragmentManager().beginTransaction()
						.add(R.id.container, mFragment).commit();
				// commit is asynchronous, so the first data refresh is posted 100 ms later rather
				// than called while the transaction may still be pending. A restored fragment gets
				// no such call here.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						if (mFragment instanceof FirstRefreshDate) {
							((FirstRefreshDate) mFragment).ReFreshDate();
						}

					}
				}, 100);
			}
	}

	@Override
	public void initTopBar() {
		initActionBar(R.layout.common_title_two_txt);
		// 左
		ImageButton mLeftIcon = (ImageButton) findViewById(R.id.common_left_one);
		// 标题
		TextView tv_title = (TextView) findViewById(R.id.common_title);
		tv_title.setText(title);

		// 右
		TextView common_right_one = (TextView) findViewById(R.id.common_right_one);

		// Only the comment screen gets a right-hand action; INVISIBLE rather than GONE keeps the
		// view's space in the layout.
		switch (type) {
		case TYPE_COMMENT:
			common_right_one.setText("我要点评");
			common_right_one.setVisibility(View.VISIBLE);
			break;
		default:
			common_right_one.setVisibility(View.INVISIBLE);
			break;
		}

		mLeftIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		common_right_one.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Fragments that do not implement ShowEdtText ignore the click.
				if (mFragment != null && mFragment instanceof ShowEdtText) {
					((ShowEdtText) mFragment).show();
				}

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

	}

	/**
	 * This is implemented by a hosted fragment that reacts to the title bar's right-hand action,
	 * and show is called on each click.
	 */
	public interface ShowEdtText {

		void show();
	}

}
