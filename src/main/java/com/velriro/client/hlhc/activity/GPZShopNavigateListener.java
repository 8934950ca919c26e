/*
 * Opens ShopFragmentActivity with the bundle given at construction. The category menu it came from
 * is dismissed first when one was passed; a null menu is allowed and simply skipped.
 */
package com.velriro.client.hlhc.activity;

import android.os.Bundle;
import android.view.View;

import com.velriro.client.hlhc.widget.CategoryMenu;

class GPZShopNavigateListener implements View.OnClickListener {
    private final Bundle bundle;
    private final CategoryMenu popup;
    final GPZDetailActivity activity;

    GPZShopNavigateListener(GPZDetailActivity gPZDetailActivity, CategoryMenu categoryMenu, Bundle bundle) {
        this.activity = gPZDetailActivity;
        this.popup = categoryMenu;
        this.bundle = bundle;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.popup != null) {
            this.popup.dismiss();
        }
        this.activity.goActivtiy(ShopFragmentActivity.class, this.bundle);
    }
}
