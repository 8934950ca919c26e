/*
 * Handles a tap on the second-level list of a ClassCategoryPopup. It copies the tapped row into
 * the popup's shared selection object, along with any first-level row the popup has remembered,
 * then reports the choice through the popup's callback and closes the window. The popup's type
 * picks the fields: 1 writes category fields, 2 writes location fields, and 3 writes only the
 * first order fields.
 */
package com.velriro.client.hlhc.category;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.bean.Categorytype;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final ClassCategoryPopup popup;

    CategoryItemClickListener(ClassCategoryPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is looked up by the clicked position in the popup's child adapter, so that
        // adapter must hold exactly the rows the list displays.
        Categorytype categorytype = (Categorytype) popup.childAdapter.getItem(position);
        if (popup.classSelection != null) {
            switch (popup.type) {
                case 1:
                    // A null name or a -1 id or position means no first-level row was tapped in
                    // this popup, so the first-level values already on the selection object are
                    // kept.
                    if (popup.selectedName != null)
                        popup.classSelection.setCategray_f_txt(popup.selectedName);
                    if (popup.selectedId != -1)
                        popup.classSelection.setCategrayCode_f(popup.selectedId);
                    if (popup.selectedPos != -1)
                        popup.classSelection.setCategrayPos_f(popup.selectedPos);
                    popup.classSelection.setCategray_c_txt(categorytype.getName());
                    popup.classSelection.setCategrayCode_c(categorytype.getId());// 二级
                    popup.classSelection.setCategrayPos_c(position);
                    break;
                case 2:
                    if (popup.selectedName != null)
                        popup.classSelection.setLocation_f_txt(popup.selectedName);
                    if (popup.selectedId != -1)
                        popup.classSelection.setLocationCode_f(popup.selectedId);
                    if (popup.selectedPos != -1)
                        popup.classSelection.setLocationPos_f(popup.selectedPos);
                    popup.classSelection.setLocation_c_txt(categorytype.getName());
                    popup.classSelection.setLocationCode_c(categorytype.getId());
                    popup.classSelection.setLocationPos_c(position);
                    break;
                case 3:
                    popup.classSelection.setOrder_f_txt(categorytype.getName());
                    popup.classSelection.setOrderCode_f(categorytype.getOrderCode());
                    popup.classSelection.setOrderPos_f(position);
                    break;
            }
        }
        // The callback runs even when classSelection is null, and that null is passed through as
        // the last argument.
        popup.selectionCallback.onClassTypeSelected(popup.type, categorytype.getName(), position, popup.classSelection);
        popup.popupWindow.dismiss();
        // The reference is cleared after dismissing, so popupWindow is null from here on.
        popup.popupWindow = null;
    }

}
