/*
 * Binds a first-level row for CategoryOrderPopup, showing its name and an optional left icon. The
 * row whose position equals the popup's parentSelectedPos is marked selected with its layout
 * disabled. A parent tap changes that field and then calls notifyDataSetChanged, which rebinds the
 * rows.
 */
package com.velriro.client.hlhc.category;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseListAdapter;
import com.velriro.client.hlhc.bean.Categorytype;
import com.velriro.client.hlhc.utils.ViewHolder;

class ParentListAdapter extends BaseListAdapter<Categorytype> {

    final CategoryOrderPopup popup;

    ParentListAdapter(CategoryOrderPopup popup, Context context, int mItemLayoutId) {
        super(context, mItemLayoutId);
        this.popup = popup;
    }

    @Override
    public void bindView(ViewHolder holder, Categorytype categorytype, final int position) {
        final TextView tv = (TextView) holder.findView(R.id.tv_title);
        final LinearLayout mLayoutItem = (LinearLayout) holder.findView(R.id.linLay_item);
        tv.setText(categorytype.getName());
        // An icon value of 0 means no drawable, and zeros clear any icon left from an earlier
        // binding.
        if (categorytype.getIcon() != 0) {
            tv.setCompoundDrawablesWithIntrinsicBounds(categorytype.getIcon(), 0, 0, 0);
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // 已选中
        if (popup.parentSelectedPos == position) {
            tv.setSelected(true);
            // Both branches set both the enabled and the selected flags, so a reused row view
            // never carries over the previous row's state.
            mLayoutItem.setEnabled(false);
        } else {
            mLayoutItem.setEnabled(true);
            tv.setSelected(false);
        }
    }

}
