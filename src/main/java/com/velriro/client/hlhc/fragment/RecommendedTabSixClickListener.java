/*
 * A click handler that asks the recommended fragment to open its shop screen with the argument 6.
 * The tab-five listener differs only in passing 5.
 */
package com.velriro.client.hlhc.fragment;

import android.view.View;

class RecommendedTabSixClickListener implements View.OnClickListener {

    final Detail_model_recomended_Fragment fragment;

    RecommendedTabSixClickListener(Detail_model_recomended_Fragment detail_model_recomended_fragment) {
        super();
        fragment = detail_model_recomended_fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openShopActivity(6);
    }
}
