/*
 * A click handler that asks the recommended fragment to open its shop screen with the argument 5.
 * The tab-six listener differs only in passing 6.
 */
package com.velriro.client.hlhc.fragment;

import android.view.View;

class RecommendedTabFiveClickListener implements View.OnClickListener {

    final Detail_model_recomended_Fragment fragment;

    RecommendedTabFiveClickListener(Detail_model_recomended_Fragment detail_model_recomended_fragment) {
        super();
        fragment = detail_model_recomended_fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openShopActivity(5);
    }
}
