/*
 * Binds the left-hand parent rows of ShopCategoryPopup. Each row gets a title, an optional left
 * icon, and a highlight when it sits at the popup's selectedParentPos.
 */
package com.velriro.client.hlhc.category;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseListAdapter;
import com.velriro.client.hlhc.bean.Categorytype;
import com.velriro.client.hlhc.utils.ViewHolder;

class ParentAdapter extends BaseListAdapter<Categorytype> {
	final ShopCategoryPopup popup;

	ParentAdapter(ShopCategoryPopup shopCategoryPopup, Context context, int layoutResId) {
		super(context, layoutResId);
		this.popup = shopCategoryPopup;
	}

	@Override
	public void bindView(ViewHolder holder, Categorytype item, final int position) {
		TextView textView = (TextView) holder.findView(R.id.tv_title);
		LinearLayout linLayItem = (LinearLayout) holder.findView(R.id.linLay_item);
		textView.setText(item.getName());
		// An icon of 0 means none.
		if (item.getIcon() != 0) {
			textView.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
		} else {
			// Both branches set the drawables, so a row never keeps an icon from a previous
			// binding.
			textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		// The selected row is shown selected and its layout disabled. Every other row is
		// re-enabled and unselected, so each bind sets both states.
		if (popup.selectedParentPos == position) {
			textView.setSelected(true);
			linLayItem.setEnabled(false);
		} else {
			linLayItem.setEnabled(true);
			textView.setSelected(false);
		}
	}
}
