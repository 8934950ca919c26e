/*
 * Binds a second-level row for CategoryOrderPopup, showing its name and marking it selected when
 * its key equals the popup's childSelectedPos.
 */
package com.velriro.client.hlhc.category;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.BaseListAdapter;
import com.velriro.client.hlhc.bean.Categorytype;
import com.velriro.client.hlhc.utils.ViewHolder;

class ChildListAdapter extends BaseListAdapter<Categorytype> {
    // 二级目录布局是否禁用
    private final boolean layoutLocked;

    final CategoryOrderPopup popup;

    ChildListAdapter(CategoryOrderPopup popup, Context context, int mItemLayoutId, boolean layoutLocked) {
        super(context, mItemLayoutId);
        this.popup = popup;
        this.layoutLocked = layoutLocked;
    }

    @Override
    public void bindView(ViewHolder holder, Categorytype categorytype, final int position) {
        final TextView tv = (TextView) holder.findView(R.id.tv_title);
        LinearLayout mLayoutItem = (LinearLayout) holder.findView(R.id.linLay_item);
        // layoutLocked comes from showParent, so rows are disabled while the parent list is shown
        // and enabled when it is hidden.
        mLayoutItem.setEnabled(!layoutLocked);
        tv.setText(categorytype.getName());
        // The key is the row id, or the position when the id is 0; for example, a row with id 0 at
        // position 2 is selected when childSelectedPos is 2, and the "all" row is selected when it
        // is 20002.
        int code = categorytype.getId() != 0 ? categorytype.getId() : position;
        if (popup.childSelectedPos == code) { // 已选中
            tv.setSelected(true);
        } else {
            tv.setSelected(false);
        }
    }

}
