/*
 * Builds a new CategoryMenu anchored on the clicked view each time, lets the activity fill it
 * through initCategory, then shows it. Menus are not reused between clicks.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

import com.velriro.client.hlhc.widget.CategoryMenu;

class GPZCategoryListener implements View.OnClickListener {
    final GPZDetailActivity activity;

    GPZCategoryListener(GPZDetailActivity gPZDetailActivity) {
        this.activity = gPZDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        CategoryMenu categoryMenu = new CategoryMenu(view);
        this.activity.initCategory(categoryMenu);
        categoryMenu.show();
    }
}
