/*
 * Shows coupon orders in a plain list, one row per OrderBean, and reuses rows through the holder
 * kept in each view's tag. getView binds the goods name, a picture built from the order's pic and
 * shop id, a price line and a quantity. updateState then sets the text and look of the state
 * button. The get type chooses both the price line (invite count, goods price or zero) and which
 * state codes apply. addData and clearData edit the orders list and call notifyDataSetChanged.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.ContextBaseAdapter;
import com.velriro.client.hlhc.bean.OrderBean;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class OrderCouponListAdapter extends ContextBaseAdapter {

	/**
	 * Created empty in the constructor; getCount, getItem and getView index into it by position.
	 */
	private List<OrderBean> orders = null;
	private int pageIndex = 1;
	private int itemWidth;

	public OrderCouponListAdapter(Context context) {
		super(context);
		orders = new ArrayList<OrderBean>();
		// Picture width in pixels, from DisplayUtil.dip2px for 110; createLayoutParams derives the
		// height from it.
		itemWidth = DisplayUtil.dip2px(context, 110.0F);
	}

	public void addData(List<OrderBean> orders, boolean append) {
		// true adds the new orders after the ones shown; false replaces the whole list.
		if (append) {
			this.orders.addAll(orders);
		} else {
			this.orders.clear();
			this.orders.addAll(orders);
		}
		notifyDataSetChanged();
	}

	public void clearData(boolean clear) {
		// Does nothing when clear is false.
		if (clear) {
			orders.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return (orders == null) ? 0 : orders.size();
	}

	@Override
	public Object getItem(int position) {
		return (orders == null) ? null : orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponOrderHolder holder;
		// A null convertView gets a freshly inflated row and holder; otherwise the recycled row's
		// tagged holder is reused.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.coupon_order_item, parent,
					false);
			holder = new CouponOrderHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (CouponOrderHolder) convertView.getTag();
		}
		OrderBean order = orders.get(position);
		holder.title.setText(order.getGoodName());
		// A blank pic falls back to the default image; otherwise the URL is built from pic and the
		// shop id.
		if (!StringUtils.mUtils.isBlank(order.getPic())) {
			String imageUrl = StringUtils.mUtils.getLXQ_SJURL(order.getPic(),
					order.getShopId());
			ImageLoader.loadImage(imageUrl, holder.picture);
		} else {
			holder.picture.setImageResource(R.drawable.default_big);
		}
		// Type 2 shows the invite count, type 1 the goods price and type 0 a price of 0. Any other
		// type leaves the text the recycled row already had.
		if(order.getGetType() == 2){
		holder.price.setText(resources.getString(R.string.txt_order_people_number, order.getInviteNum()));
		}else if(order.getGetType() == 1){
			holder.price.setText(resources.getString(R.string.txt_order_allPrice_hint, order.getGoodPrice()));
		}else if(order.getGetType() == 0){
			holder.price.setText(resources.getString(R.string.txt_order_allPrice_hint, "0"));
		}
		holder.number.setText(resources.getString(R.string.txt_order_number_hint, order.getNum()));
		// Passes the same get type that chose the price line, so price and state follow one type.
		updateState(holder, order, order.getGetType());
		return convertView;
	}

	/**
	 * Each get type has its own state codes. Type 0 uses -1 for expired, 0 for unused and 1 for
	 * used. Types 1 and 2 use -1 for expired, 2 for unused and 3 for used, while 1 means awaiting
	 * payment for type 1 and "go invite" for type 2. Codes not listed leave the state view
	 * unchanged.
	 */
	private void updateState(CouponOrderHolder holder, OrderBean order, int orderType) {
		if(orderType == 0){
			switch (order.getState()) {
			case -1:          //过期
				holder.state.setText("已过期");
				disableButton(holder.state);
				break;
			case 0:          // 未使用
				holder.state.setText("未使用");
				enableButton(holder.state);
				break;
			case 1:           //已使用
				holder.state.setText("已使用");
				disableButton(holder.state);
				break;
			default:
				break;
			}
		}else if(orderType == 1){
			switch (order.getState()) {
			case -1:          //过期
				holder.state.setText("已过期");
				disableButton(holder.state);
				break;
			case 1:          // 待付款
				holder.state.setText("待付款");
				enableButton(holder.state);
				break;
			case 2:
				holder.state.setText("未使用");
				enableButton(holder.state);
				break;
			case 3:
				holder.state.setText("已使用");
				disableButton(holder.state);
				break;
			default:
				break;
			}
		}else if(orderType == 2){
			switch (order.getState()) {
			case -1:          //过期
				holder.state.setText("已过期");
				disableButton(holder.state);
				break;
			case 1:          // 去邀请
				holder.state.setText("去邀请");
				enableButton(holder.state);
				break;
			case 2:
				holder.state.setText("未使用");
				enableButton(holder.state);
				break;
			case 3:
				holder.state.setText("已使用");
				disableButton(holder.state);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * A disabled button loses its background, so only actionable states show the red shape.
	 */
	private void disableButton(TextView button) {
		button.setEnabled(false);
		button.setBackgroundResource(0);
	}

	/**
	 * Actionable states get an enabled view with the red rounded background drawable.
	 */
	private void enableButton(TextView button) {
		button.setEnabled(true);
		button.setBackgroundResource(R.drawable.btn_shap_red_r_small_sel);
	}

	class CouponOrderHolder {

		private TextView title;

		private TextView price;

		private TextView state;

		private TextView number;

		private ImageView picture;

		public CouponOrderHolder(View flag) {
			title = (TextView) flag.findViewById(R.id.tv_title);
			price = (TextView) flag.findViewById(R.id.tv_allPrice);
			state = (TextView) flag.findViewById(R.id.tv_state);
			number = (TextView) flag.findViewById(R.id.tv_number);

			picture = (ImageView) flag.findViewById(R.id.iv_pic);
			picture.setLayoutParams(createLayoutParams());
		}

		private RelativeLayout.LayoutParams createLayoutParams() {
			// The height is itemWidth*41/81 in integer division; for itemWidth 162 the picture is
			// 162 by 82 pixels.
			int newHeight = itemWidth * 41 / 81;
			return new RelativeLayout.LayoutParams(itemWidth, newHeight);
		}
	}
}
