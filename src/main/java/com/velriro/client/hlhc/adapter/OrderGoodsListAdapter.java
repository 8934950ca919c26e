/*
 * Shows goods orders in a plain list, one row per OrderBean, and reuses rows through the holder
 * kept in each view's tag. getView binds the goods name, a picture built from the order's pic and
 * shop id, and one line with the total and quantity. updateState then maps the order state to the
 * state button's text and whether the button is enabled. addData and clearData edit the orders
 * list and call notifyDataSetChanged.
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

public class OrderGoodsListAdapter extends ContextBaseAdapter {

	private List<OrderBean> orders = null;
	private int pageIndex = 1;
	private int itemWidth;

	public OrderGoodsListAdapter(Context context) {
		super(context);
		orders = new ArrayList<OrderBean>();
		// Picture side length in pixels, from DisplayUtil.dip2px for 79; createLayoutParams makes
		// the picture square.
		itemWidth = DisplayUtil.dip2px(context, 79.0F);
	}

	public void addData(List<OrderBean> orders, boolean append) {
		// true appends; false clears first so that only the new orders are shown. A null list
		// makes addAll throw NullPointerException.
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
		TcEventOrderSimpleHolder holder;
		// A new row and holder are made only when there is no row to recycle; otherwise the tag
		// gives back the holder.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.tcevent_order_list_item, parent, false);
			holder = new TcEventOrderSimpleHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (TcEventOrderSimpleHolder) convertView.getTag();
		}
		OrderBean order = orders.get(position);
		holder.name.setText(order.getGoodName());
		// A blank pic shows the default image; otherwise the URL comes from pic and the shop id.
		if (!StringUtils.mUtils.isBlank(order.getPic())) {
			String imageUrl = StringUtils.mUtils.getLXQ_SJURL(order.getPic(),
					order.getShopId());
			ImageLoader.loadImage(imageUrl, holder.picture);
		} else {
			holder.picture.setImageResource(R.drawable.default_big);
		}
		String price = resources.getString(R.string.txt_order_allPrice_hint, order.getOrderTotal());
		String num = resources.getString(R.string.txt_order_number_hint,
				order.getNum());
		// Price and count share one text view, separated by three spaces.
		holder.number.setText(price + "   " + num);
		updateState(holder, order);
		return convertView;
	}

	private void updateState(TcEventOrderSimpleHolder holder, OrderBean order) {
			// State codes: -1 (expired) and 3 (used) disable the button, while 1 (awaiting
			// payment) and 2 (unused) enable it. Any other code leaves the row's text and button
			// as they were.
			switch (order.getState()) {
			case -1:          //过期
				holder.state.setText("已过期");
				disableButton(holder.state);
				break;
			case 1:          //待付款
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
	}
	
	/**
	 * Removes the background and disables the view, so it reads as plain status text.
	 */
	private void disableButton(TextView button) {
		button.setEnabled(false);
		button.setBackgroundResource(0);
	}

	/**
	 * Enables the view and gives it the red rounded background, marking a state the user can act
	 * on.
	 */
	private void enableButton(TextView button) {
		button.setEnabled(true);
		button.setBackgroundResource(R.drawable.btn_shap_red_r_small_sel);
	}

	class TcEventOrderSimpleHolder {

		private TextView name;

		private TextView state;

		private TextView number;

		private ImageView picture;

		public TcEventOrderSimpleHolder(View flag) {
			name = (TextView) flag.findViewById(R.id.tv_name);
			state = (TextView) flag.findViewById(R.id.tv_state);
			number = (TextView) flag.findViewById(R.id.tv_number);

			picture = (ImageView) flag.findViewById(R.id.iv_pic);
			picture.setLayoutParams(createLayoutParams());
		}

		private RelativeLayout.LayoutParams createLayoutParams() {
			return new RelativeLayout.LayoutParams(itemWidth, itemWidth);
		}
	}
}
