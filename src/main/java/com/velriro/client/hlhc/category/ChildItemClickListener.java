/*
 * Handles a tap on a child row. It writes the chosen parent and child into the popup's Classtype_
 * under the fields for the popup's type, reports the choice to the selection callback, then
 * dismisses the window.
 */
package com.velriro.client.hlhc.category;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.bean.Categorytype;

class ChildItemClickListener implements AdapterView.OnItemClickListener {
	final ShopCategoryPopup popup;

	ChildItemClickListener(ShopCategoryPopup shopCategoryPopup) {
		this.popup = shopCategoryPopup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Categorytype categorytype = (Categorytype) popup.childAdapter.getItem(position);
		// selectedName, selectedId and selectedPos stay null or -1 until a parent row is tapped in
		// this popup. These checks keep the parent values already stored in classSelection when
		// only the child changed.
		if (popup.classSelection != null) {
			switch (popup.type) {
			case 1:
				if (popup.selectedName != null) {
					popup.classSelection.setCategray_f_txt(popup.selectedName);
				}
				if (popup.selectedId != -1) {
					popup.classSelection.setCategrayCode_f(popup.selectedId);
				}
				if (popup.selectedPos != -1) {
					popup.classSelection.setCategrayPos_f(popup.selectedPos);
				}
				popup.classSelection.setCategray_c_txt(categorytype.getName());
				popup.classSelection.setCategrayCode_c(categorytype.getId());
				// The child position is stored alongside the child's id, so both can be restored
				// later.
				popup.classSelection.setCategrayPos_c(position);
				break;
			case 2:
				if (popup.selectedName != null) {
					popup.classSelection.setLocation_f_txt(popup.selectedName);
				}
				if (popup.selectedId != -1) {
					popup.classSelection.setLocationCode_f(popup.selectedId);
				}
				if (popup.selectedPos != -1) {
					popup.classSelection.setLocationPos_f(popup.selectedPos);
				}
				popup.classSelection.setLocation_c_txt(categorytype.getName());
				popup.classSelection.setLocationCode_c(categorytype.getId());
				popup.classSelection.setLocationPos_c(position);
				break;
			// Type 3 has no parent column. The tapped row's name, order code and position go into
			// the order fields.
			case 3:
				popup.classSelection.setOrder_f_txt(categorytype.getName());
				popup.classSelection.setOrderCode_f(categorytype.getOrderCode());
				popup.classSelection.setOrderPos_f(position);
				break;
			}
		}
		// The callback still runs when classSelection is null, and then receives null.
		popup.selectionCallback.onClassTypeSelected(popup.type, categorytype.getName(),
				position, popup.classSelection);
		// popupWindow must have been set through setPopupWindow before any tap, because it is
		// dismissed here unchecked.
		popup.popupWindow.dismiss();
		popup.popupWindow = null;
	}
}
