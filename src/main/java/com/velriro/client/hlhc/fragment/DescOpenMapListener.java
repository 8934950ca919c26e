/*
 * Opens the map screen from the description page. The shop is attached under "bean" only when one
 * is loaded; with no shop, the map screen still starts, just without that extra.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;

import com.velriro.client.hlhc.external.map.MapFragmentActivity;

class DescOpenMapListener implements View.OnClickListener {
    final Detail_model_desc_Fragment descFragment;

    DescOpenMapListener(Detail_model_desc_Fragment detail_model_desc_fragment) {
        descFragment = detail_model_desc_fragment;
    }

    public void onClick(View view) {
        Intent intent = new Intent(descFragment.context,
                MapFragmentActivity.class);

        if (descFragment.shopBean != null)
            intent.putExtra("bean", descFragment.shopBean);
        descFragment.startActivity(intent);
    }
}
