/*
 * Lists coupons in swipeable rows by implementing the createItemView, bindItemView and
 * getSwipeLayoutId hooks of SwipeBaseAdapter. createItemView inflates a row and stores a
 * CouponViewHolder as its tag; bindItemView reads that tag back and fills title, picture, shop
 * name, price label and buyer count from the coupon at that position. The delete area of each row
 * gets a CouponClickListener holding this adapter and the position, which reads the fragment set
 * through setFragment to pass the tap on.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseFragment;
import com.velriro.client.hlhc.base.SwipeBaseAdapter;
import com.velriro.client.hlhc.bean.CouponBean;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.DensityUtil;
import com.velriro.client.hlhc.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter3 extends SwipeBaseAdapter {
	/**
	 * Package-visible so CouponClickListener can read it; null until setFragment is called, in
	 * which case a tap only toasts and closes the row.
	 */
	BaseFragment fragment;
	private List<CouponBean> coupons = null;
	/**
	 * Holds just the holder last created or bound; bindItemView reloads the right one from the
	 * row's tag before using it.
	 */
	private CouponViewHolder holder = null;
	/**
	 * Image width in pixels, converted from 108 dp; the image height is derived from it.
	 */
	private int itemSize;

	public CouponAdapter3(Context context) {
		super(context);
		coupons = new ArrayList<CouponBean>();
		itemSize = DensityUtil.dpToPx(context, 108.0F);
	}

	public void setFragment(BaseFragment fragment) {
		this.fragment = fragment;
	}

	public void setCoupons(List<CouponBean> currentCoupons, boolean append) {
		if (append)
			coupons.addAll(currentCoupons);
		else {
			coupons.clear();
			coupons.addAll(currentCoupons);
		}
		notifyDataSetChanged();
	}

	/**
	 * Only an empty list is skipped; the position must still be a valid index, or remove throws.
	 */
	public void removeItem(int position) {
		if (coupons != null && coupons.size() > 0) {
			coupons.remove(position);
			notifyDataSetChanged();
		}
	}

	public void clearCoupons(boolean refresh) {
		if (refresh) {
			coupons.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return coupons == null ? 0 : coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons == null ? null : coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getSwipeLayoutId(int position) {
		// Every row uses the same view id for its swipe layout.
		return R.id.swipe;
	}

	@Override
	public View createItemView(int position, ViewGroup parent) {
		View v= inflater.inflate(
				R.layout.lay_swipe_coupon_item, parent, false);
		holder = new CouponViewHolder(v );
		v.setTag(holder);
		return v;
	}

	@Override
	public void bindItemView(int position, View convertView) {
		holder = (CouponViewHolder) convertView.getTag();
		CouponBean coupon = coupons.get(position);
		// The subject must not be null, since trim is called on it.
		holder.title.setText(coupon.getSubject().trim());
		if (!AppUtils.mUtils.isBlank(coupon.getPicture())) {
			ImageLoader.displayLargeImage(AppUtils.mUtils.shopImageUrl(coupon.getPicture(),
					coupon.getShopid()), holder.image);
		} else {
			holder.image.setImageResource(R.drawable.default_big);
		}
		String shopName = coupon.getShopname();
		// A missing name and the literal text "null" both show "暂无名称".
		if (TextUtils.isEmpty(shopName) || "null".equals(shopName)) {
			shopName = "暂无名称";
		} 
		holder.shopName.setText(shopName);
		String address = coupon.getAddress();
		if (AppUtils.mUtils.isBlank(address)) {
		}
		// getGetType picks the label: 0 shows "免费", 1 a price through home_txt_yuan, 2 an invite
		// count through txt_order_invite_number; any other value leaves the text a recycled row
		// had.
		if (coupon.getGetType() == 0) {
			holder.state.setText("免费");
		} else if (coupon.getGetType() == 2) {
			holder.state.setText(resources.getString(
					R.string.txt_order_invite_number, coupon.getPeopleSum()));
		} else if (coupon.getGetType() == 1) {
			holder.state.setText(resources.getString(R.string.home_txt_yuan,
					coupon.getPrice()));
		}
		holder.peopleNum.setText(coupon.getBuyNum() + "人");
		// A new listener is attached on every bind, so the position it carries is always the row's
		// current one.
		holder.deleteLayout.setOnClickListener(new CouponClickListener(this,position));
	}

	class CouponViewHolder {
		private LinearLayout deleteLayout;
		private TextView title;
		private TextView shopName;
		private TextView state;
		private TextView peopleNum;
		private ImageView image;

		public CouponViewHolder(View view) {
			deleteLayout = (LinearLayout) view.findViewById(R.id.linLay_delete);
			title = (TextView) view.findViewById(R.id.tv_title);
			shopName = (TextView) view.findViewById(R.id.tv_shopName);
			state = (TextView) view.findViewById(R.id.tv_state);
			peopleNum = (TextView) view.findViewById(R.id.tv_peopleNum);
			image = (ImageView) view.findViewById(R.id.iv_pic);
			image.setLayoutParams(createImageParams());
		}

		private RelativeLayout.LayoutParams createImageParams() {
			// Height is width times 41/81 in integer math: a 216 px width gives 8856 / 81 = 109
			// px.
			return new RelativeLayout.LayoutParams(itemSize, itemSize*41/81);
		}
	}
}
