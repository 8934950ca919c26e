/*
 * Binds one cell of GridCategoryPopup's grid, showing the category name and an optional left icon.
 * The cell is marked selected when its position equals the index given at construction.
 */
package com.velriro.client.hlhc.category;

import android.content.Context;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.base.AbsCommonAdapter;
import com.velriro.client.hlhc.bean.Categorytype;
import com.velriro.client.hlhc.utils.AbsViewHolder;

class GridCategoryAdapter extends AbsCommonAdapter<Categorytype> {
    /**
     * Fixed at construction, so the highlight does not move while the grid is open.
     */
    private final int selectedIndex;

    final GridCategoryPopup popup;

    GridCategoryAdapter(GridCategoryPopup popup, Context context, int mItemLayoutId, int selectedIndex) {
        super(context, mItemLayoutId);
        this.popup = popup;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void convert(AbsViewHolder holder, Categorytype categorytype, final int position) {
        final TextView tv = (TextView) holder.getView(R.id.tv_title);
        tv.setText(categorytype.getName());
        // An icon value of 0 means no drawable, and zeros clear any icon left from an earlier
        // binding.
        if (categorytype.getIcon() != 0) {
            tv.setCompoundDrawablesWithIntrinsicBounds(categorytype.getIcon(), 0, 0, 0);
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (selectedIndex == position) { // 已选中
            tv.setSelected(true);
        } else {
            tv.setSelected(false);
        }
    }

}
