/*
 * Fills one product list row from a Commonbean: the picture view gets the shared imageParams and
 * an image loaded from a URL built from the bean's picture and shop id, and the text views get
 * name, shop name, two formatted prices and an optional source label. Resources and layout params
 * are supplied once by the constructor and reused for every row.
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

class ProductItemRenderer extends AbsCommonAdapter<Commonbean> {

	private final Resources resources;
	private final android.widget.RelativeLayout.LayoutParams imageParams;
	final AdapterManager adapterManager;

	ProductItemRenderer(AdapterManager adapterManager, Context context,
			int layout, android.widget.RelativeLayout.LayoutParams imageParams,
			Resources resources) {
		super(context, layout);
		this.adapterManager = adapterManager;
		this.imageParams = imageParams;
		this.resources = resources;
	}

	@Override
	public void convert(AbsViewHolder viewHolder, Commonbean commonbean,
			int position) {
		ImageView ivPic = (ImageView) viewHolder.getView(
				R.id.iv_pic, imageParams);
		TextView textName = (TextView) viewHolder.getView(R.id.tv_name);
		TextView texShopName = (TextView) viewHolder
				.getView(R.id.tv_shopName);
		TextView texPrice = (TextView) viewHolder.getView(R.id.tv_price);
		TextView tv_sourceUrl = (TextView) viewHolder
				.getView(R.id.tv_sourceUrl);
		TextView texOldPrice = (TextView) viewHolder.findViewStyled(
				R.id.tv_oldPrice, true);

		// Only the out-linker URL is tested, but the label shows the out-linker name; a blank URL
		// empties the label.
		if (StringUtils.mUtils.isBlank(commonbean.getOutLinkerUrl())) {
			tv_sourceUrl.setText("");
		} else {
			String sourceUrl = "来自"+ commonbean.getOutLinkerName() ;
			tv_sourceUrl.setText(adapterManager.highlightPrefix(sourceUrl));
		}
		ImageHelp.displayImage(StringUtils.mUtils.getLXQ_YHJURL(commonbean.getPic(),
				commonbean.getShopId()), ivPic);
		
		textName.setText(commonbean.getName());
		// Both prices go through string-resource formats, so their wording and currency sign come
		// from resources, not from this code.
		texPrice.setText(resources.getString(R.string.txt_price,
				commonbean.getPurchasePrice()));
		texOldPrice.setText(resources.getString(R.string.home_txt_old_yuan,
				commonbean.getPrice()));
		texShopName.setText(commonbean.getShopName());
	}

}
