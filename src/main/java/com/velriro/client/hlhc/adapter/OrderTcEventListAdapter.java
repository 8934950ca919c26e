/*
 * Backs a list of order rows built from OrderBean items: callers load pages through addData or
 * empty the list with clearData, and each of these calls triggers a redraw. getView binds one item
 * at a time onto a recycled row. Each row shows the goods name, a picture whose URL is built with
 * the shop id, a number line chosen by the item's getType, and a state label. setState reads that
 * same getType value as its mode and combines it with getState to pick the label text and one of
 * two looks, applied by setStateUser or setStateUnUser.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.CommonBaseAdapter;
import com.velriro.client.hlhc.bean.OrderBean;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderTcEventListAdapter extends CommonBaseAdapter {
	public final static int TYPE_COUPON = 1;
	private List<OrderBean> mList = null;
	private int type = TYPE_COUPON;
	/**
	 * Side of the square row image in pixels, taken from DisplayUtil.dip2px for 79 dp; ViewHolder
	 * applies it when a row is first inflated.
	 */
	private int pic_w;

	public OrderTcEventListAdapter(Context context) {
		super(context);
		mList = new ArrayList<OrderBean>();
		pic_w = DisplayUtil.dip2px(context, 79);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * With isMore true the new page is appended after the current items; otherwise the list is
	 * replaced. The list passed in must not be null, because ArrayList.addAll rejects null.
	 */
	public void addData(List<OrderBean> mCommonbeans, boolean isMore) {
		if (isMore) {
			mList.addAll(mCommonbeans);
		} else {
			mList.clear();
			mList.addAll(mCommonbeans);
		}
		notifyDataSetChanged();
	}

	/**
	 * Does nothing when clear is false, so no redraw is requested in that case.
	 */
	public void clearData(boolean clear) {
		if (clear) {
			mList.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id changes when items are inserted or removed ahead of
		// it.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The holder is created only for a freshly inflated row and stored as its tag; recycled
		// rows reuse it, so findViewById and the image sizing run once per row view.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.tcevent_order_list_item,
					parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		OrderBean mBean = mList.get(position);

		holder.tv_name.setText(mBean.getGoodName());
		// Items without a picture get the default drawable, which also replaces any image left
		// over from the row's previous item.
		if (!StringUtils.mUtils.isEmptys(mBean.getPic())) {
			String url = StringUtils.mUtils.getLXQ_SJURL(mBean.getPic(),
					mBean.getShopId());
			ImageHelp.Load(url, holder.iv_pic);
		} else {
			holder.iv_pic.setImageResource(R.drawable.default_big);
		}
		// getType selects the number text: 2 shows the invite count, 1 the goods price, and 0
		// shows a price of 0 through the same price string.
		if (mBean.getGetType() == 2) {
			holder.tv_number.setText(resources.getString(
					R.string.txt_order_people_number, mBean.getInviteNum()));
		} else if (mBean.getGetType() == 1) {
			holder.tv_number.setText(resources.getString(
					R.string.txt_order_allPrice_hint, mBean.getGoodPrice()));
		}else if (mBean.getGetType() == 0) {
			holder.tv_number.setText(resources.getString(
					R.string.txt_order_allPrice_hint, "0"));
		}
		// The same getType value is passed as the mode, so the state label always follows the same
		// type as the number line.
		setState(holder, mBean, mBean.getGetType());

		return convertView;
	}

	class ViewHolder {

		private TextView tv_name, tv_state, tv_number;
		private ImageView iv_pic;

		public ViewHolder(View itemView) {
			tv_name = (TextView) itemView.findViewById(R.id.tv_name);
			tv_state = (TextView) itemView.findViewById(R.id.tv_state);
			tv_number = (TextView) itemView.findViewById(R.id.tv_number);
			iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
			// Replaces the layout params with a pic_w square; these are RelativeLayout params, so
			// the image's parent must be a RelativeLayout.
			iv_pic.setLayoutParams(getPicParams());
		}

		private RelativeLayout.LayoutParams getPicParams() {
			RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(pic_w, pic_w);
			return mParams;
		}
	}

	/**
	 * Each mode has its own state codes: mode 0 uses -1, 0 and 1, while modes 1 and 2 use -1, 1, 2
	 * and 3. For example, mode 1 with state 2 gets the enabled look, and mode 1 with state 3 gets
	 * the disabled look.
	 */
	private void setState(ViewHolder holder, OrderBean mBean, int modle) {
		if (modle == 0) {// 优惠券
			switch (mBean.getState()) {
			case -1:// 失效
				holder.tv_state.setText("已过期");
				setStateUser(holder.tv_state);
				break;
			case 0:// 未使用
				holder.tv_state.setText("未使用");
				setStateUnUser(holder.tv_state);
				break;
			case 1:// 已使用
				holder.tv_state.setText("已使用");
				setStateUser(holder.tv_state);
				break;
			}
		} else if (modle == 1) {
			switch (mBean.getState()) {
			case -1:// 失效
				holder.tv_state.setText("已过期");
				setStateUser(holder.tv_state);
				break;
			case 1:// 待付款
				holder.tv_state.setText("待付款");
				setStateUnUser(holder.tv_state);
				break;
			case 2:// 未使用
				holder.tv_state.setText("未使用");
				setStateUnUser(holder.tv_state);
				break;
			case 3:// 已使用
				holder.tv_state.setText("已使用");
				setStateUser(holder.tv_state);
				break;
			}
		} else if (modle == 2) {// 按邀请

			switch (mBean.getState()) {
			case -1:// 失效
				holder.tv_state.setText("已过期");
				setStateUser(holder.tv_state);
				break;
			case 1:// 去邀请
				holder.tv_state.setText("去邀请");
				setStateUnUser(holder.tv_state);
				break;
			case 2:// 未使用
				holder.tv_state.setText("未使用");
				setStateUnUser(holder.tv_state);
				break;
			case 3:// 已使用
				holder.tv_state.setText("已使用");
				setStateUser(holder.tv_state);
				break;
			}
		}

	}

	/**
	 * Disabled look with the background cleared (resource 0). It is used for state -1 in every
	 * mode and for the last code of each mode: 1 in mode 0, and 3 in modes 1 and 2.
	 */
	private void setStateUser(TextView tv_state) {
		tv_state.setEnabled(false);
		tv_state.setBackgroundResource(0);
	}

	/**
	 * Enabled look with the btn_shap_red_r_small_sel background, used for the remaining listed
	 * codes of each mode.
	 */
	private void setStateUnUser(TextView tv_state) {
		tv_state.setEnabled(true);
		tv_state.setBackgroundResource(R.drawable.btn_shap_red_r_small_sel);
	}
}
