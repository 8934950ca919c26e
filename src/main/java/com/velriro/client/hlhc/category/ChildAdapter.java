/*
 * Binds the right-hand child rows of ShopCategoryPopup. It highlights the row whose id, or whose
 * position when the id is 0, equals the popup's selectedChildCode.
 */
package com.velriro.client.hlhc.category;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseListAdapter;
import com.velriro.client.hlhc.bean.Categorytype;
import com.velriro.client.hlhc.utils.ViewHolder;

class ChildAdapter extends BaseListAdapter<Categorytype> {
	final ShopCategoryPopup popup;
	private final boolean disableItems;

	ChildAdapter(ShopCategoryPopup shopCategoryPopup, Context context, int layoutResId, boolean checkMenu) {
		super(context, layoutResId);
		this.popup = shopCategoryPopup;
		// The popup passes its showParent flag here.
		this.disableItems = checkMenu;
	}

	@Override
	public void bindView(ViewHolder holder, Categorytype item, int position) {
		TextView textView = (TextView) holder.findView(R.id.tv_title);
		LinearLayout linLayItem = (LinearLayout) holder.findView(R.id.linLay_item);
		// Row layouts are disabled while the parent column is shown (types 1 and 2) and enabled
		// for the sort-order-only list of type 3.
		linLayItem.setEnabled(!disableItems);
		textView.setText(item.getName());
		// items without an id are matched by their position
		if (item.getId() != 0) {
			// Example: a row with id 35 is selected when selectedChildCode is 35, wherever it sits
			// in the list.
			position = item.getId();
		}
		if (popup.selectedChildCode == position) {
			textView.setSelected(true);
		} else {
			textView.setSelected(false);
		}
	}
}
