/*
 * Opens the shop screen for the loaded shop by packing type 4 and the shop bean into a Bundle.
 * With no shop loaded, the click does nothing.
 */
package com.velriro.client.hlhc.fragment;

import android.os.Bundle;
import android.view.View;

import com.velriro.client.hlhc.activity.ShopFragmentActivity;

class HomeShopClickListener implements View.OnClickListener {
    final Detail_model_home_Fragment homeFragment;

    HomeShopClickListener(Detail_model_home_Fragment detail_model_home_fragment) {
        homeFragment = detail_model_home_fragment;
    }

    public void onClick(View view) {
        if (homeFragment.shopBean != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 4);
            bundle.putSerializable("bean", homeFragment.shopBean);
            homeFragment.startActivityWithBundle(ShopFragmentActivity.class, bundle);
        }
    }
}
