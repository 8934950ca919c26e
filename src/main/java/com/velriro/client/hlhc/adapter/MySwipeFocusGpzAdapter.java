/*
 * Lists the shops the user follows in a swipeable list, each row showing a logo, name, follower
 * count and address over a delete layer. addData, clearData and removeItem edit the items list and
 * notify the view. generateView inflates a row and tags it with a ShopViewHolder. fillValues reads
 * that holder back to bind one Commonbean, building its texts from string resources through
 * formatString. The delete layer gets a ShopFocusClickListener that holds this adapter and the row
 * position.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.SwipeBaseAdapter;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MySwipeFocusGpzAdapter extends SwipeBaseAdapter {
	private List<Commonbean> items = null;
	/**
	 * Only the last holder used is kept here; the per-row holder stays in each row's tag.
	 */
	private ShopViewHolder holder = null;

	private int imageSize;// 图片大小

	Fragment fragment; // 父Fragment

	public MySwipeFocusGpzAdapter(Context ctx) {
		super(ctx);
		items = new ArrayList<Commonbean>();
		// Logo width in pixels, from DisplayUtil.dip2px for 110; createLayoutParams derives the
		// height from it.
		imageSize = DisplayUtil.dip2px(ctx, 110.0F);
	}

	/**
	 * 设置父Fragment
	 * 
	 * @param fragment
	 */
	public void setmFragment(Fragment fragment) {
		this.fragment = fragment;
	}

	public void removeItem(int position) {
		// Only positions past the end are guarded: with 2 shops, position 2 gives 1 >= 2, which is
		// false, so the call does nothing.
		if (null != items && getCount() - 1 >= position) {
			items.remove(position);
			notifyDataSetChanged();
		}
	}

	/**
	 * 刷新商家
	 * 
	 * @param ct
	 * @param downOrUp
	 *            true上拉加载更多，false下拉刷新
	 */
	public void addData(List<Commonbean> ct, boolean downOrUp) {
		if (downOrUp) {
			// true appends the next page; false clears and refills, so the list then holds only
			// the new items.
			items.addAll(ct);
		} else {
			items.clear();
			items.addAll(ct);
		}
		notifyDataSetChanged();
	}

	/**
	 * 清除收藏商家
	 */
	public void clearData(boolean isExist) {
		// Does nothing when isExist is false; otherwise it empties the list and refreshes.
		if (isExist) {
			items.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	@Override
	public View generateView(int position, ViewGroup parent) {
		View convertView = inflater.inflate(R.layout.my_focus_shop_swipe_item, parent, false);
		holder = new ShopViewHolder(convertView);
		convertView.setTag(holder);
		return convertView;
	}

	@Override
	public void fillValues(final int position, View convertView) {
		holder = (ShopViewHolder) convertView.getTag();
		Commonbean item = items.get(position);
		// The row starts from the default logo before any load, so a reused row does not keep the
		// previous shop's logo.
		holder.logoView.setImageResource(R.drawable.default_big); // 默认商家图片
		if (!StringUtils.mUtils.isBlank(item.getLogo())) {
			// getLXQ_SJURL builds the image URL from the logo value and the shop id.
			ImageLoader.loadImage(StringUtils.mUtils.getLXQ_SJURL(item.getLogo(), item.getId()), holder.logoView);
		} else {
			holder.logoView.setImageResource(R.drawable.default_big); // 默认商家图片
		}
		holder.titleView.setText(item.getShopName());
		String concernCounts = item.getConcernCounts();
		// An empty count or the literal text "null" in any letter case is shown as 0 followers.
		if (TextUtils.isEmpty(concernCounts) || concernCounts.equalsIgnoreCase("null")) {
			concernCounts = "0";
		}
		holder.focusCountView.setText(formatString(R.string.popvalue_focus, concernCounts));
		holder.addressView.setText(formatString(R.string.txt_address, item.getAddress()));
		// Built again on every bind, so the listener carries the position this row now shows.
		holder.deleteLayout.setOnClickListener(new ShopFocusClickListener(this, position));

	}

	/**
	 * 格式化字符串
	 * 
	 * @param strId
	 * @param value
	 * @return
	 */
	private String formatString(int strId, Object... value) {
		// value is passed on as format arguments, so the resource needs matching placeholders:
		// popvalue_focus gets the count and txt_address gets the address.
		return resources.getString(strId, value);
	}

	class ShopViewHolder {
		private LinearLayout deleteLayout;
		ImageView logoView;
		TextView titleView;
		TextView focusCountView;
		TextView addressView;

		public ShopViewHolder(View convertView) {
			deleteLayout = (LinearLayout) convertView.findViewById(R.id.linLay_delete);
			logoView = (ImageView) convertView.findViewById(R.id.iv_pic);
			titleView = (TextView) convertView.findViewById(R.id.tv_title);
			focusCountView = (TextView) convertView.findViewById(R.id.tv_focusvalue);
			addressView = (TextView) convertView.findViewById(R.id.tv_address);
			logoView.setLayoutParams(createLayoutParams());
		}

		private RelativeLayout.LayoutParams createLayoutParams() {
			// The height is imageSize*10/17 in integer division; for imageSize 187 the logo is 187
			// by 110 pixels.
			return new RelativeLayout.LayoutParams(imageSize, imageSize * 10 / 17);
		}

	}
}
