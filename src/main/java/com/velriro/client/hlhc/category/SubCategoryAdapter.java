/*
 * Binds a second-level row for ClassCategoryPopup, showing its name and marking it selected when
 * its key equals the popup's selectedChildCode.
 */
package com.velriro.client.hlhc.category;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseListAdapter;
import com.velriro.client.hlhc.bean.Categorytype;
import com.velriro.client.hlhc.utils.ViewHolder;

class SubCategoryAdapter extends BaseListAdapter<Categorytype> {
    // 二级目录布局是否禁用
    private final boolean layoutLocked;

    final ClassCategoryPopup popup;

    SubCategoryAdapter(ClassCategoryPopup popup, Context context, int mItemLayoutId, boolean layoutLocked) {
        super(context, mItemLayoutId);
        this.popup = popup;
        this.layoutLocked = layoutLocked;
    }

    @Override
    public void bindView(ViewHolder holder, Categorytype categorytype, final int position) {
        final TextView tv = (TextView) holder.findView(R.id.tv_title);
        LinearLayout mLayoutItem = (LinearLayout) holder.findView(R.id.linLay_item);
        // The layout is disabled whenever the adapter was built with layoutLocked true.
        mLayoutItem.setEnabled(!layoutLocked);
        tv.setText(categorytype.getName());
        // The key is the row id, or the position when the id is 0; for example, a row with id 0 at
        // position 1 is selected when selectedChildCode is 1.
        int code = categorytype.getId() != 0 ? categorytype.getId() : position;
        if (popup.selectedChildCode == code) { // 已选中
            tv.setSelected(true);
        } else {
            tv.setSelected(false);
        }
    }

}
