/*
 * Handles a tap on CategoryOrderPopup's second-level list. It writes the tapped row into the
 * popup's shared filter object, along with any first-level row tapped earlier, notifies the
 * popup's callback and dismisses the window. filterType picks the fields: 1 writes category
 * fields, 2 writes location fields, 3 writes only the first order fields, and any other value
 * writes nothing but still reports.
 */
package com.velriro.client.hlhc.category;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.bean.Categorytype;

class ChildItemClickListener2 implements AdapterView.OnItemClickListener {
    final CategoryOrderPopup popup;

    ChildItemClickListener2(CategoryOrderPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes childCategories through the adapter, and that list may start with an
        // "all" row at 0.
        Categorytype categorytype = (Categorytype) popup.childAdapter.getItem(position);
        if (popup.filter != null) {
            switch (popup.filterType) {
                case 1:
                    // selectedName, selectedCode and selectedPos keep their null or -1 start
                    // values until the parent click listener runs, so in a child-only popup the
                    // first-level fields on filter stay as they were.
                    if (popup.selectedName != null)
                        popup.filter.setCategray_f_txt(popup.selectedName);
                    if (popup.selectedCode != -1)
                        popup.filter.setCategrayCode_f(popup.selectedCode);
                    if (popup.selectedPos != -1)
                        popup.filter.setCategrayPos_f(popup.selectedPos);
                    popup.filter.setCategray_c_txt(categorytype.getName());
                    // For type 1 the stored code is the row id; for an "all" row this is 20002 or
                    // the parent id times ten.
                    popup.filter.setCategrayCode_c(categorytype.getId());// 二级
                    popup.filter.setCategrayPos_c(position);
                    break;
                case 2:
                    if (popup.selectedName != null)
                        popup.filter.setLocation_f_txt(popup.selectedName);
                    if (popup.selectedCode != -1)
                        popup.filter.setLocationCode_f(popup.selectedCode);
                    if (popup.selectedPos != -1)
                        popup.filter.setLocationPos_f(popup.selectedPos);
                    popup.filter.setLocation_c_txt(categorytype.getName());
                    popup.filter.setLocationCode_c(categorytype.getId());
                    popup.filter.setLocationPos_c(position);
                    break;
                case 3:
                    popup.filter.setOrder_f_txt(categorytype.getName());
                    // Order rows carry a string code instead of an id; for example, tapping the
                    // second row of CategoryOrderPopup writes "1".
                    popup.filter.setOrderCode_f(categorytype.getOrderCode());
                    popup.filter.setOrderPos_f(position);
                    break;
            }
        }
        // Runs even when filter is null, passing that null on to the callback.
        popup.selectionCallback.onClassTypeSelected(popup.filterType, categorytype.getName(), position, popup.filter);
        popup.popupWindow.dismiss();
        popup.popupWindow = null;
    }
}
