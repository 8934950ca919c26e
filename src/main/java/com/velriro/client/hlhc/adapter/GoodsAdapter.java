/*
 * Lists goods in swipeable rows on SwipeBaseAdapter: createItemView inflates a row and tags it
 * with a GoodsViewHolder, and bindItemView takes that holder back and fills thumbnail, name,
 * purchase price, struck-through list price, shop name and order count from the item at that
 * position. setGoods, removeItem and clearGoods change the backing list and notify the view. Each
 * row's delete area gets a GoodsClickListener that passes the tap on through the fragment set with
 * setFragment.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.SwipeBaseAdapter;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.utils.AppUtils;
import com.velriro.client.hlhc.utils.CommonUtils;
import com.velriro.client.hlhc.utils.DensityUtil;
import com.velriro.client.hlhc.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品适配器
 */
public class GoodsAdapter extends SwipeBaseAdapter {
	/**
	 * Package-visible for GoodsClickListener; null until setFragment, and used there only when it
	 * implements FocusListener.
	 */
	Fragment fragment;
	/* 商品列表 */
	private List<Commonbean> goods = null;
	/**
	 * Last holder created or bound; bindItemView always reloads it from the row's tag first.
	 */
	private GoodsViewHolder holder = null;
	/* item图片尺寸 */
	private int imageSize;

	public GoodsAdapter(Context context) {
		super(context);
		goods = new ArrayList<Commonbean>();
		imageSize = DensityUtil.dpToPx(context, 79.0F);
	}

	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * append true adds after the current items; false replaces them. Either way the list view is
	 * told to redraw.
	 */
	public void setGoods(List<Commonbean> currentGoods, boolean append) {
		if (append)
			goods.addAll(currentGoods);
		else {
			goods.clear();
			goods.addAll(currentGoods);
		}
		notifyDataSetChanged();
	}

	/**
	 * Only an empty list is skipped; a position out of range still makes remove throw.
	 */
	public void removeItem(int position) {
		if (goods != null && goods.size() > 0) {
			goods.remove(position);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Passing false does nothing.
	 */
	public void clearGoods(boolean refresh) {
		if (refresh) {
			goods.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return goods == null ? 0 : goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods == null ? null : goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getSwipeLayoutId(int position) {
		return R.id.swipe;
	}

	@Override
	public View createItemView(int position, ViewGroup parent) {
		View v = inflater.inflate(R.layout.lay_swipe_goods_item, parent, false);

		holder = new GoodsViewHolder(v);
		v.setTag(holder);

		return v;

	}

	@Override
	public void bindItemView(int position, final View convertView) {
		holder = (GoodsViewHolder) convertView.getTag();
		Commonbean goodsItem = goods.get(position);
		// With a blank pic no load is started and the image view shows default_big.
		if (!AppUtils.mUtils.isBlank(goodsItem.getPic())) {
			ImageLoader.displayThumbnail(AppUtils.mUtils.shopImageUrlByStr(
					goodsItem.getPic(), goodsItem.getShopId()),
					holder.image);
		} else {
			holder.image.setImageResource(R.drawable.default_big);
		}
		holder.name.setText(goodsItem.getName());
		// The purchase price fills txt_price and the list price fills home_txt_old_yuan, which the
		// holder draws with a strike-through.
		holder.price.setText(resources.getString(R.string.txt_price,
				goodsItem.getPurchasePrice()));
		holder.oldPrice.setText(resources.getString(
				R.string.home_txt_old_yuan, goodsItem.getPrice()));
		holder.shopName.setText(goodsItem.getShopName());
		// Order count with "人" appended, e.g. 12 shows as "12人".
		holder.buyNum.setText(goodsItem.getOrders() + "人");
		// A fresh listener per bind keeps the carried position in step with the row being shown.
		holder.deleteLayout.setOnClickListener(new GoodsClickListener(this,position));
	}

	/**
	 * 商品holder
	 */
	class GoodsViewHolder {
		private LinearLayout deleteLayout;
		/* 图片 */
		private ImageView image;
		private TextView name;
		private TextView price;
		private TextView oldPrice;
		private TextView shopName;
		private TextView buyNum;

		public GoodsViewHolder(View v) {
			deleteLayout = (LinearLayout) v.findViewById(R.id.linLay_delete);
			shopName = (TextView) v.findViewById(R.id.tv_shopName);
			name = (TextView) v.findViewById(R.id.tv_name);
			buyNum = (TextView) v.findViewById(R.id.tv_buyNum);
			price = (TextView) v.findViewById(R.id.tv_price);
			oldPrice = (TextView) v.findViewById(R.id.tv_oldPrice);
			// Set once when the row is inflated; recycled rows keep the strike-through.
			CommonUtils.tools.setStrikeThrough(oldPrice);
			image = (ImageView) v.findViewById(R.id.iv_pic);
			// Square image of imageSize pixels, the 79 dp converted in the constructor.
			image.setLayoutParams(createImageParams());
		}

		/**
		 * 生成图片RelativeLayout.LayoutParams
		 */
		private RelativeLayout.LayoutParams createImageParams() {
			return new RelativeLayout.LayoutParams(imageSize, imageSize);
		}

	}
}
