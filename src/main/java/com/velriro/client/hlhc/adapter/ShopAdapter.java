/*
 * Binds Commonbean shop records to rows that show a logo, a name, a follower count, a distance and
 * an address. updateShops appends or replaces the data, and clearShops empties it when passed
 * true. getView hands off to buildView, which keeps a ShopViewHolder in each row's tag. Distance
 * is computed from the location held in appContext and the shop's coordinates, and every label is
 * built from a string resource through getFormattedString.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.ContextBaseAdapter;
import com.velriro.client.hlhc.bean.Commonbean;
import com.velriro.client.hlhc.utils.StringUtils;
import com.velriro.client.hlhc.utils.Tools;
import com.velriro.client.hlhc.utils.DisplayUtil;
import com.velriro.client.hlhc.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShopAdapter extends ContextBaseAdapter {

	public ShopAdapter(Context context, int type, AppContext app) {
		super(context, app);
		// Logo width in pixels, read by ShopViewHolder through createItemParams when each row is
		// first built.
		itemWidth = DisplayUtil.dip2px(context, 110.0F);
		this.shops = new ArrayList<Commonbean>();
	}

	public void updateShops(List<Commonbean> shops, boolean isLoadMore) {
		if(isLoadMore){
			this.shops.addAll(shops);
		} else{
			this.shops.clear();
			this.shops.addAll(shops);
		}
		notifyDataSetChanged();
	}

	
	public void clearShops(boolean isClear) {
		if(isClear ){
			this.shops.clear();
			notifyDataSetChanged();
		}
	}
	@Override
	public int getCount() {
		return shops == null ? 0 : shops.size();
	}

	@Override
	public Object getItem(int position) {
		return shops == null ? null : shops.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return buildView(position, convertView, parent);
	}

	private View buildView(int position, View convertView, ViewGroup parent) {
		ShopViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lay_list_gpz_item, parent, false);
			holder = new ShopViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ShopViewHolder) convertView.getTag();
		}
		Commonbean shop = shops.get(position);
		// The default image is set first, so a recycled row's previous logo is cleared before the
		// new one is requested.
		holder.pictureView.setImageResource(R.drawable.default_big);
		if (!StringUtils.mUtils.isBlank(shop.getLogo())) {
			ImageLoader.loadPicture(StringUtils.mUtils.getLXQ_SJURL(shop.getLogo(), shop.getId()), holder.pictureView);
		} else {
			holder.pictureView.setImageResource(R.drawable.default_big);
		}
		holder.titleView.setText(shop.getShopName());

		String concernCounts = shop.getConcernCounts();
		// An empty count, or the text "null" in any letter case, is shown as 0 followers.
		if(TextUtils.isEmpty(concernCounts) || concernCounts.equalsIgnoreCase("null") ){
			concernCounts = "0";
		}
		holder.focusView.setText(this.getFormattedString(R.string.popvalue_focus, concernCounts));
		// Distance is shown only when both coordinates are positive; a zero or negative value in
		// either shows the infinity sign instead.
		if(shop.getLatitude() > 0 && shop.getLongitude() > 0){
			holder.rangeView.setText(this.getFormattedString(R.string.txt_range,  
        Tools.tools.getRange(appContext.latitude, appContext.lontitude,   shop.getLatitude(), shop.getLongitude())));
		} else{
			holder.rangeView.setText(this.getFormattedString(R.string.txt_range,  "∞"));
		}
		
		holder.addressView.setText(this.getFormattedString(R.string.txt_address, shop.getAddress() ));
		return convertView;
	}

	private RelativeLayout.LayoutParams createItemParams() {
		// Height is 10/17 of the width with integer division; a width of 330 gives 3300 / 17 =
		// 194.
		return new RelativeLayout.LayoutParams(itemWidth, itemWidth * 10 / 17);
	}

	private int itemWidth;
	/**
	 * Inner class, so its constructor can call the adapter's createItemParams.
	 */
	class ShopViewHolder {
		ImageView pictureView;
		TextView titleView;
		TextView focusView;
		TextView addressView;
		TextView rangeView;
		public ShopViewHolder(View view) {
			this.pictureView = (ImageView) view.findViewById(R.id.iv_pic);
			this.titleView = (TextView) view.findViewById(R.id.tv_title);
			this.focusView = (TextView) view.findViewById(R.id.tv_focusvalue);
			this.addressView =  (TextView) view.findViewById(R.id.tv_address);
			this.rangeView =  (TextView) view.findViewById(R.id.tv_range);
			this.pictureView.setLayoutParams(createItemParams());
		}
	}
	private List<Commonbean> shops = null;
	private String getFormattedString(int resourcesId, Object... formatArgs){
		// Passes the format arguments into the resource's format string, for example a distance
		// value into txt_range.
		return resources.getString(resourcesId, formatArgs);
	}
}
