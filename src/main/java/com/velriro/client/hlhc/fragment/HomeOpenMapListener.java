/*
 * Opens the map screen from the home page. The shop is added under the "bean" extra only when one
 * is loaded, so a missing shop still opens the map, just without it.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;

import com.velriro.client.hlhc.external.map.MapFragmentActivity;

class HomeOpenMapListener implements View.OnClickListener {
    final Detail_model_home_Fragment homeFragment;

    HomeOpenMapListener(Detail_model_home_Fragment detail_model_home_fragment) {
        homeFragment = detail_model_home_fragment;
    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent(homeFragment.context,
                MapFragmentActivity.class);

        if (homeFragment.shopBean != null)
            intent.putExtra("bean", homeFragment.shopBean);
        homeFragment.startActivity(intent);
    }
}
