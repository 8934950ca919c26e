/*
 * Binds one row of a ClassCategoryPopup list, showing the row's name and an optional left icon. A
 * row is marked selected, and its item layout disabled, when its position equals the popup's
 * selectedParentPos. Both branches set both flags, so a reused row view never keeps the previous
 * row's state.
 */
package com.velriro.client.hlhc.category;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseListAdapter;
import com.velriro.client.hlhc.bean.Categorytype;
import com.velriro.client.hlhc.utils.ViewHolder;

class CategoryTypeAdapter extends BaseListAdapter<Categorytype> {

    final ClassCategoryPopup popup;

    CategoryTypeAdapter(ClassCategoryPopup popup, Context context, int mItemLayoutId) {
        super(context, mItemLayoutId);
        this.popup = popup;
    }

    @Override
    public void bindView(ViewHolder holder, Categorytype categorytype, final int position) {
        final TextView tv = (TextView) holder.findView(R.id.tv_title);
        LinearLayout mLayoutItem = (LinearLayout) holder.findView(R.id.linLay_item);
        tv.setText(categorytype.getName());
        // An icon value of 0 means no drawable, and passing zeros clears any icon left from an
        // earlier binding.
        if (categorytype.getIcon() != 0) {
            tv.setCompoundDrawablesWithIntrinsicBounds(categorytype.getIcon(), 0, 0, 0);
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (popup.selectedParentPos == position) { // 已选中
            tv.setSelected(true);
            mLayoutItem.setEnabled(false);
        } else {
            mLayoutItem.setEnabled(true);
            tv.setSelected(false);
        }
    }

}
