/*
 * Fills one product row from a Commonbean: picture, name, current and old price, shop name, order
 * count and an optional source label. It is built by AdapterManager.getTTTJAdapter with a square
 * LayoutParams for the picture, and it uses the manager's highlightPrefix to colour the label.
 */
package com.velriro.client.hlhc.utils;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.AbsCommonAdapter;
import com.velriro.client.hlhc.bean.Commonbean;

class CommonItemAdapter extends AbsCommonAdapter<Commonbean>{
	
	final AdapterManager manager;
	private final RelativeLayout.LayoutParams params;
	private final Resources resources;
	
	CommonItemAdapter ( AdapterManager manager, Context context, int layoutResId, RelativeLayout.LayoutParams params, Resources resources) {
		super(context, layoutResId);
		this.manager = manager;
		this.params = params;
		this.resources = resources;
	}

	@Override
	public void convert(AbsViewHolder holder, Commonbean t, int position ) {
		// params is the square size that AdapterManager shares across all rows.
		ImageView iv = (ImageView) holder.getView(R.id.iv_pic, params);
		TextView tvName = (TextView) holder.getView(R.id.tv_name);
		TextView tvShopName = (TextView) holder.getView(R.id.tv_shopName);
		TextView tvBuyNum = (TextView) holder.getView(R.id.tv_buyNum);
		TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
		TextView tvSourceUrl = (TextView) holder.getView(R.id.tv_sourceUrl);
		// true requests strike-through, which the holder applies on every lookup.
		TextView tvOldPrice = (TextView) holder.findViewStyled(R.id.tv_oldPrice , true);
		
		// The label appears only when an outside link URL is set, and it shows the link name;
		// otherwise it is set to empty, so a row does not keep an earlier row's label.
		if ( !StringUtils.mUtils.isBlank(t.getOutLinkerUrl()))
			tvSourceUrl.setText(manager.highlightPrefix("来自" + t.getOutLinkerName()));
		else 
			tvSourceUrl.setText("");
		ImageHelp.displayImage(StringUtils.mUtils.getLXQ_YHJURL(t.getPic(), t.getShopId()), iv);
		tvName.setText(t.getName());
		// The purchase price goes to the main price field and the list price to the struck-through
		// old-price field.
		tvPrice.setText(resources.getString(R.string.txt_price, t.getPurchasePrice()));
		tvOldPrice.setText(resources.getString(R.string.home_txt_old_yuan, t.getPrice()));
		tvShopName.setText(t.getShopName());
		// The order count is concatenated with "人" as it is.
		tvBuyNum.setText(t.getOrders()+"人");
		
	}

}
