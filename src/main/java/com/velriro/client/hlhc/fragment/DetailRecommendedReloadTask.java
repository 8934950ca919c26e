/*
 * Wraps loadRecommended on the recommended fragment as a Runnable, so the reload can be handed to
 * any API that takes one.
 */
package com.velriro.client.hlhc.fragment;

class DetailRecommendedReloadTask implements Runnable {

    final Detail_model_recomended_Fragment fragment;

    DetailRecommendedReloadTask(Detail_model_recomended_Fragment detail_model_recomended_fragment) {
        super();
        fragment = detail_model_recomended_fragment;
    }

    @Override
    public void run() {
        fragment.loadRecommended();
    }
}
