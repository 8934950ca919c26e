/*
 * Backs a swipeable list of saved goods on AbsSwipeAdapter, with the same flow as the coupon list.
 * generateView inflates lay_swipe_goods_item and stores a ViewHolder in the tag, and fillValues
 * binds a Commonbean by position. A row shows picture, name, current and old price, shop name and
 * an order count. The delete area closes the row's swipe and notifies the fragment set via
 * setmFragment when it implements FocusInterfaces; mList changes only through addData, remove and
 * clearData.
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
import com.velriro.client.hlhc.base.AbsSwipeAdapter;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.interfaces.FocusInterfaces;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.ImageHelp;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @类名称 : MyCollectGoodsAdapter
 * @功能描述 : 商品收藏适配器
 */
public class MyCollectGoodsAdapter extends AbsSwipeAdapter {

	public MyCollectGoodsAdapter(Context context) {
		super(context);
		mList = new ArrayList<Commonbean>();
		// Square picture side of 79 dip converted to pixels, used by getPicParams.
		pic_w = DisplayUtil.dip2px(context, 79);
	}

	private List<Commonbean> mList = null;
	private ViewHolder holder = null;
	/**
	 * Support-library Fragment; it is called only if it also implements FocusInterfaces.
	 */
	private Fragment mFragment;

	public void setmFragment(Fragment mFragment) {
		this.mFragment = mFragment;
	}

	private int pic_w;

	/**
	 * isMore true appends the next page; false replaces the list. A redraw is requested either
	 * way.
	 */
	public void addData(List<Commonbean> mCommonbeans, boolean isMore) {
		if (isMore) {
			mList.addAll(mCommonbeans);
		} else {
			mList.clear();
			mList.addAll(mCommonbeans);
		}
		notifyDataSetChanged();
	}
	/**
	 * Checks only that the list is non-empty; an out-of-range pos still throws from List.remove.
	 */
	public void remove(int pos){
		if(mList!=null&&mList.size()>0){
			mList.remove(pos);
			notifyDataSetChanged();
		}
	}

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
		return position;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	@Override
	public View generateView(int position, ViewGroup parent) {

		View view = mInflater.inflate(R.layout.lay_swipe_goods_item, parent,
				false);
		holder = new ViewHolder(view);
		view.setTag(holder);
		return view;
	}

	@Override
	public void fillValues(final int position, View convertView) {
		// The holder field is reloaded from this row's tag, so the views written below belong to
		// convertView.
		holder = (ViewHolder) convertView.getTag();
		Commonbean item = mList.get(position);

		if (!StringUtils.mUtils.isEmptys(item.getPic())) {
			String url = StringUtils.mUtils.getLXQ_SJURL(item.getPic(),
					item.getShopId());
			ImageHelp.displayImage(url, holder.iv_pic);
		} else {
			// Before the default picture is set, any display still pending for this recycled
			// ImageView is cancelled, so a load begun for an earlier row cannot replace it
			// afterwards.
			ImageHelp.getImageLoager().cancelDisplayTask(holder.iv_pic);
			holder.iv_pic.setImageResource(R.drawable.default_big);
		}

		holder.tv_name.setText(item.getName());
		// Both prices go through string resources: txt_price formats the purchase price and
		// home_txt_old_yuan the original price.
		holder.tv_price.setText(mResources.getString(R.string.txt_price,
				item.getPurchasePrice()));
		holder.tv_oldPrice.setText(mResources.getString(
				R.string.home_txt_old_yuan, item.getPrice()));
		holder.tv_shopName.setText(item.getShopName());
		holder.tv_buyNum.setText(item.getOrders() + "人");
		// The listener is rebound on every fill, so the captured position follows the row shown.
		// The fragment receives focus(position, 0) only after the swipe is closed.
		holder.linLay_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			printl("pos---"+position);	
				closeItem(position);
				if (mFragment != null
						&& mFragment instanceof FocusInterfaces)
					((FocusInterfaces) mFragment).focus(position, 0);
			}
		});
	}

	class ViewHolder {
		private LinearLayout linLay_delete;
		private TextView tv_shopName;
		private TextView tv_name;
		private TextView tv_buyNum;
		private ImageView iv_pic;
		private TextView tv_price;
		private TextView tv_oldPrice;
		public ViewHolder(View v) {

			linLay_delete = (LinearLayout) v.findViewById(R.id.linLay_delete);
			tv_shopName = (TextView) v.findViewById(R.id.tv_shopName);
			tv_name = (TextView) v.findViewById(R.id.tv_name);
			tv_buyNum = (TextView) v.findViewById(R.id.tv_buyNum);
			tv_price = (TextView) v.findViewById(R.id.tv_price);
			tv_oldPrice = (TextView) v.findViewById(R.id.tv_oldPrice);
			// Applied once when the holder is built, so the old-price view keeps it for every row
			// that reuses this view.
			Tools.tools.setTxtThru(tv_oldPrice);
			iv_pic = (ImageView) v.findViewById(R.id.iv_pic);
			iv_pic.setLayoutParams(getPicParams());
		}

		private RelativeLayout.LayoutParams getPicParams() {
			RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
					pic_w, pic_w);
			return mParams;
		}
	}


}
