/*
 * Binds OrderBean records to rows inflated from tcevent_order_list_item. updateOrders or
 * clearOrders change the backing list and trigger a redraw. getView reuses recycled rows through a
 * holder kept in the view tag and fills in the product name and a picture (or a default). It then
 * picks the number line by the order's get type. updateState maps the pair of get type and state
 * to a status label, and makes that label enabled with a red background or disabled with none.
 * Picture size comes from itemWidth, computed once in the constructor.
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
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.DensityUtil;
import com.velriro.client.hlhc.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TcEventOrderTypedAdapter extends ContextBaseAdapter {

	private List<OrderBean> orders = null;
	private int pageIndex = 1;
	private int itemWidth;

	public TcEventOrderTypedAdapter(Context context) {
		super(context);
		orders = new ArrayList<OrderBean>();
		// 79dp in pixels, used by every holder as both picture width and height.
		itemWidth = DensityUtil.dpToPx(context, 79.0F);
	}

	/**
	 * Append adds after existing orders; otherwise the list is cleared and refilled before
	 * redrawing.
	 */
	public void updateOrders(List<OrderBean> orders, boolean append) {
		if (append) {
			this.orders.addAll(orders);
		} else {
			this.orders.clear();
			this.orders.addAll(orders);
		}
		notifyDataSetChanged();
	}

	/**
	 * A false flag is a no-op with no redraw.
	 */
	public void clearOrders(boolean clear) {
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
		TcEventOrderTypedHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.tcevent_order_list_item, parent, false);
			holder = new TcEventOrderTypedHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (TcEventOrderTypedHolder) convertView.getTag();
		}
		OrderBean order = orders.get(position);
		holder.name.setText(order.getGoodName());
		// The shop id is passed along with the picture name to build the image URL; a blank
		// picture name falls back to default_big so recycled rows lose the old image.
		if (!AppUtils.mUtils.isBlank(order.getPic())) {
			String imageUrl = AppUtils.mUtils.shopImageUrlById(order.getPic(),
					order.getShopId());
			ImageLoader.loadImage(imageUrl, holder.picture);
		} else {
			holder.picture.setImageResource(R.drawable.default_big);
		}
		// Type 2 shows the invite count, type 1 the goods price, type 0 a price of "0"; any other
		// type leaves the text a recycled row already had.
		if(order.getGetType() == 2){
			holder.number.setText(resources.getString(R.string.txt_order_people_number, order.getInviteNum()));
			}else if(order.getGetType() == 1){
				holder.number.setText(resources.getString(R.string.txt_order_allPrice_hint, order.getGoodPrice()));
			}else if(order.getGetType() == 0){
				holder.number.setText(resources.getString(R.string.txt_order_allPrice_hint, "0"));
			}
		updateState(holder, order,order.getGetType());
		return convertView;
	}

	/**
	 * Type 0 uses states -1 (expired), 0 (unused) and 1 (used). Types 1 and 2 use -1 (expired), 1
	 * (awaiting payment or go invite), 2 (unused) and 3 (used). Expired and used are disabled; the
	 * rest are enabled. A state not listed for its type falls to default and leaves the label's
	 * text and enabled state as the recycled view had them. For example, type 1 with state 0
	 * changes nothing.
	 */
	private void updateState(TcEventOrderTypedHolder holder, OrderBean order, int orderType) {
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
	 * Resource id 0 removes the background, so a disabled state shows as plain text.
	 */
	private void disableButton(TextView button) {
		button.setEnabled(false);
		button.setBackgroundResource(0);
	}

	/**
	 * Enabled states get the red rounded drawable back, undoing disableButton on a recycled row.
	 */
	private void enableButton(TextView button) {
		button.setEnabled(true);
		button.setBackgroundResource(R.drawable.btn_shap_red_r_small_sel);
	}

	class TcEventOrderTypedHolder {

		private TextView name;

		private TextView state;

		private TextView number;

		private ImageView picture;

		public TcEventOrderTypedHolder(View flag) {
			name = (TextView) flag.findViewById(R.id.tv_name);
			state = (TextView) flag.findViewById(R.id.tv_state);
			number = (TextView) flag.findViewById(R.id.tv_number);

			picture = (ImageView) flag.findViewById(R.id.iv_pic);
			picture.setLayoutParams(createLayoutParams());
		}

		private RelativeLayout.LayoutParams createLayoutParams() {
			// The picture is square, itemWidth by itemWidth, inside a RelativeLayout parent.
			return new RelativeLayout.LayoutParams(itemWidth, itemWidth);
		}
	}
}
