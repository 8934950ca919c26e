/*
 * Binds CouponBean entries to coupon rows with a title, a picture, a shop name, a price or access
 * line, and a buyer count. Data arrives through updateCoupons, which appends or replaces, and
 * clearCoupons, which empties the list when passed true; each call refreshes the list. getView
 * keeps a CouponViewHolder in each row's tag, so views are looked up and the picture is sized once
 * per inflated row.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.ContextBaseAdapter;
import com.velriro.client.hlhc.bean.CouponBean;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.DensityUtil;
import com.velriro.client.hlhc.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter2 extends ContextBaseAdapter {
	private List<CouponBean> coupons = null;
	private int viewType = 1;

	public CouponAdapter2(Context context) {
		super(context);
		coupons = new ArrayList<CouponBean>();
		// Picture width, used by CouponViewHolder to size the picture when a row is first built.
		itemWidth = DensityUtil.dpToPx(context, 110.0F);
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	public void updateCoupons(List<CouponBean> coupons, boolean isLoadMore) {
		if(isLoadMore){
			this.coupons.addAll(coupons);
		} else{
			this.coupons.clear();
			this.coupons.addAll(coupons);
		}
		notifyDataSetChanged();
	}

	public void clearCoupons(boolean isClear) {
		if(isClear ){
			this.coupons.clear();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponViewHolder holder = null;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.lay_coupon_item, parent, false);
			holder = new CouponViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}

		CouponBean coupon = coupons.get(position);
		// subject must be non-null; trim drops surrounding whitespace before display.
		holder.titleView.setText(coupon.getSubject().trim());
		if (!AppUtils.mUtils.isBlank(coupon.getPicture())) {
			ImageLoader.loadPicture(AppUtils.mUtils.shopImageUrl(coupon.getPicture(),
			        coupon.getShopid()),
			        holder.pictureView);
		} else {
			holder.pictureView.setImageResource(R.drawable.default_big);
		}
		String shopname = coupon.getShopname();
		// Both an empty name and the literal text "null" fall back to the placeholder name.
		if(TextUtils.isEmpty(shopname) || "null".equals(shopname)){
			shopname= "暂无名称";
		}
		holder.shopNameView.setText(shopname);
		// getType picks the status text: 0 gives free, 2 gives an invite count formatted with
		// peopleSum, and 1 gives a price formatted with price. Any other value sets nothing, so
		// the row keeps whatever text it showed before.
		if(coupon.getGetType()==0){//免费
			holder.stateView.setText("免费");
		}else if(coupon.getGetType()==2){//邀请
			holder.stateView.setText(resources.getString(R.string.txt_order_invite_number, coupon.getPeopleSum()));
		}else if(coupon.getGetType()==1){//付费
			holder.stateView.setText(resources.getString(R.string.home_txt_yuan , coupon.getPrice()));
		}
		// The buyer count is followed by the unit character, so 12 becomes "12人".
		holder.peopleNumView.setText(coupon.getBuyNum() + "人");

		return convertView;
	}

	private int itemWidth;

	class CouponViewHolder {
		private TextView titleView;
		private TextView shopNameView;
		private TextView stateView;
		private TextView peopleNumView;
		private ImageView pictureView;

		public CouponViewHolder(View view) {
			this.titleView = (TextView) view.findViewById(R.id.tv_title);
			this.shopNameView = (TextView) view.findViewById(R.id.tv_shopName);
			this.stateView = (TextView) view.findViewById(R.id.tv_state);
			this.peopleNumView = (TextView) view.findViewById(R.id.tv_peopleNum);
			this.pictureView = (ImageView) view.findViewById(R.id.iv_pic);
			this.pictureView.setLayoutParams(createPictureParams());
		}


		private RelativeLayout.LayoutParams createPictureParams() {
			// Height is 41/81 of the width with integer division; a width of 330 gives 13530 / 81
			// = 167.
			return new RelativeLayout.LayoutParams(itemWidth, itemWidth * 41 / 81);
		}
	}
}
