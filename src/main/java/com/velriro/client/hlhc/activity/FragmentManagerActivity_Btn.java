/*
 * Hosts one of several fragments in R.id.container, chosen by the type in the BundleBean read from
 * the launching intent, under a matching title bar. setContext picks the title and fragment. It
 * adds the fragment unless one is already present and, 100 ms later, asks it to refresh if it
 * implements FirstRefreshDate. initTopBar reads the title, type and mFragment that setContext
 * fills, so it must run after it. Depending on the type, it shows a search or share button whose
 * clicks are forwarded to the fragment through MenuRightBtnOnClick.
 */
package com.velriro.client.hlhc.activity;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragmentActivity;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.fragment.CouponFragment;
import com.velriro.client.hlhc.fragment.FoodShops_Fragment;
import com.velriro.client.hlhc.fragment.OrderEdt_ByZero_Fragment;
import com.velriro.client.hlhc.fragment.OrderEdt_Fragment;
import com.velriro.client.hlhc.fragment.OrderPay_Fragment;
import com.velriro.client.hlhc.fragment.YxEvent_Detail;
import com.velriro.client.hlhc.interfaces.FirstRefreshDate;
import com.velriro.client.hlhc.interfaces.MenuRightBtnOnClick;

public class FragmentManagerActivity_Btn extends BaseFragmentActivity {

	/**
	 * The values are not in declaration order, but each one must stay distinct because both
	 * switches branch on them.
	 */
	public static final int TYPE_TTTJ = 1;
	public static final int TYPE_COUPON = 2;
	public static final int TYPE_ORDER_COUPON = 3;
	public static final int TYPE_ORDER_COUPON_ZERO = 8;
	public static final int TYPE_ORDER_GOODS = 6;
	public static final int TYPE_ORDER_TCEVENT = 7;
	public static final int TYPE_ORDER_PAY = 4;
	public static final int TYPE_FOOD_SHOPS = 9;
	public static final int TYPE_YXEVENT_DETAIL = 5;
	/**
	 * Holds either the newly built fragment or the restored one; the delayed refresh and the
	 * right-button listeners read it.
	 */
	Fragment mFragment = null;
	private int type = -1;
	private TextView tv_title;
	private String title;
	private ImageButton common_right_one;

	@Override
	public void setContext() {
		setContentView(R.layout.commom_framelayout);
		BundleBean mBean = getBundleBean(getIntent());
		type = mBean.getType();
		// The fragment is added only when the container holds none; a fragment the fragment
		// manager restored is kept, as adding another would stack a duplicate.
			// TYPE_TTTJ and unknown types have no case: no fragment is added and the title stays
			// null.
			switch (type) {
			case TYPE_COUPON:
				title = "优惠券";
				mFragment = CouponFragment.newInstance();
				break;
			case TYPE_ORDER_TCEVENT:
			case TYPE_ORDER_GOODS:
			case TYPE_ORDER_COUPON:
				title = "提交订单";
				mFragment = OrderEdt_Fragment.newInstance(type,
						mBean.getmBean());
				break;
			case TYPE_ORDER_COUPON_ZERO:
				title = "提交订单";
				mFragment = OrderEdt_ByZero_Fragment.newInstance(type,
						mBean.getmBean());
				break;
			case TYPE_ORDER_PAY:
				title = "订单支付";
				mFragment = OrderPay_Fragment.newInstance(type,
						mBean.getmBean());
				break;
			case TYPE_FOOD_SHOPS:
				title = "美食商家";
				mFragment = FoodShops_Fragment.newInstance(type);
				break;
			case TYPE_YXEVENT_DETAIL:
				title = mBean.getTitle();
				mFragment = YxEvent_Detail.newInstance(type, mBean.getmBean());
				break;
			}
			// When a fragment is restored, the instance the switch just built is discarded in its
			// favour, but the title the switch chose is still used.
			if (getSupportFragmentManager().findFragmentById(R.id.container) != null) {
				mFragment = getSupportFragmentManager().findFragmentById(R.id.container);
			} else if (mFragment != null) {
				getSupportFragmentManager().beginTransaction()
						.add(R.id.container, mFragment).commit();
				// commit() schedules the transaction rather than running it at once, so the
				// refresh is posted 100 ms later instead of being called directly.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						// Checked at run time because not every hosted fragment implements
						// FirstRefreshDate.
						if (mFragment instanceof FirstRefreshDate) {
							((FirstRefreshDate) mFragment).ReFreshDate();
						}
					}
				}, 100);
			}
	}

	@Override
	public void initTopBar() {
		initActionBar(R.layout.common_title_two);
		tv_title = (TextView) findViewById(R.id.common_title);
		// Types without a case leave title null.
		tv_title.setText(title);
		common_right_one = (ImageButton) findViewById(R.id.common_right_one);

		// TYPE_FOOD_SHOPS and TYPE_COUPON share the search icon. The order types hide the button
		// but keep its space (INVISIBLE). TYPE_ORDER_COUPON_ZERO and other types leave the button
		// as the layout defines it.
		switch (type) {
		case TYPE_FOOD_SHOPS:
		case TYPE_COUPON:
			common_right_one.setImageResource(R.drawable.ic_search);
			common_right_one.setVisibility(View.VISIBLE);
			common_right_one.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The click reaches the fragment only if it implements MenuRightBtnOnClick;
					// otherwise it does nothing.
					if (mFragment instanceof MenuRightBtnOnClick) {
						((MenuRightBtnOnClick) mFragment).OnClick();
					}
				}
			});
			break;
		case TYPE_YXEVENT_DETAIL:
			common_right_one.setImageResource(R.drawable.ic_share);
			common_right_one.setVisibility(View.VISIBLE);
			common_right_one.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mFragment instanceof MenuRightBtnOnClick) {
						((MenuRightBtnOnClick) mFragment).OnClick();
					}
				}
			});
			break;
		case TYPE_ORDER_COUPON:
		case TYPE_ORDER_PAY:
		case TYPE_ORDER_GOODS:
		case TYPE_ORDER_TCEVENT: {
			common_right_one.setVisibility(View.INVISIBLE);
			break;
		}
		}
		ImageButton common_left_one = (ImageButton) findViewById(R.id.common_left_one);
		common_left_one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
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

	}

}
