/*
 * Binds each CouponBean row of the zero-price fragment: sold and remaining counts, a scrolling
 * winner text built by the fragment, the shop picture, and the buy button's label and enabled
 * state. The button state depends both on the item's stock and on the fragment's shared state2, so
 * a row only shows a change of state2 once it is bound again.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseListAdapter;
import com.velriro.client.hlhc.bean.CouponBean;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.ImageUtils;
import com.velriro.client.hlhc.utils.ViewHolder;
import com.velriro.client.hlhc.widget.MarqueTextView2;

class CouponListAdapter extends BaseListAdapter<CouponBean> {
	final Home_Lingyuan_Fragment fragment;
	private final LayoutParams itemParams;

	CouponListAdapter(Home_Lingyuan_Fragment home_Lingyuan_Fragment,
			Context context, int itemLayoutID, LayoutParams itemParams) {
		super(context, itemLayoutID);
		fragment = home_Lingyuan_Fragment;
		this.itemParams = itemParams;
	}

	@Override
	public void bindView(ViewHolder holder, CouponBean item, int position) {
		TextView titleView = (TextView) holder.findView(R.id.tv_title);
		TextView qiangouView = (TextView) holder.findView(R.id.tv_qiangou);
		TextView buyNumView = (TextView) holder.findView(R.id.tv_buyNum);
		TextView remainView = (TextView) holder.findView(R.id.tv_remain);

		buyNumView.setText(item.getBuyNum() + "件");
		remainView.setText(item.getRemain() + "件");
		MarqueTextView2 memberView = (MarqueTextView2) holder.findView(R.id.tv_lottery);

		// The fragment turns the member list into one string, and the marquee view scrolls it.
		memberView.setText(fragment.buildWinnerText(item.getMemberList()));

		ImageView picView = (ImageView) holder.findViewWithParams(R.id.iv_pic, itemParams);
		String url = AppUtils.mUtils.shopImageUrl(item.getPicture(),
				item.getShopid());
		ImageUtils.displayImage(url, picView);

		titleView.setText(item.getSubject());

		// An item counts as sold out when allNum equals buyNum parsed as an int; for example,
		// allNum 50 with buyNum "50" disables the button. Each branch sets enabled explicitly, so
		// a recycled row never keeps the state of its previous item.
		if (item.getAllNum() == Integer.parseInt(item.getBuyNum())) {
			// 已抢完
			qiangouView.setEnabled(false);
			qiangouView.setText("抢光了");
		} else {
			// When stock is left, the UNSTAR state shows a disabled not-yet-started label, and any
			// other state enables the buy button.
			if (fragment.state2 == Home_Lingyuan_Fragment.ActivityState.UNSTAR) {
				qiangouView.setText("即将开始");
				qiangouView.setEnabled(false);
			} else {
				qiangouView.setText("立即抢购");
				qiangouView.setEnabled(true);
			}
		}
	}
}
