/*
 * Starts the focus fragment's list view refresh when run; listView must already be created.
 */
package com.velriro.client.hlhc.fragment;

class FocusRefreshRunnable implements Runnable {
    final Detail_model_focuse_Fragment focusFragment;

    FocusRefreshRunnable(Detail_model_focuse_Fragment detail_model_focuse_fragment) {
        focusFragment = detail_model_focuse_fragment;
    }

    public void run() {
        focusFragment.listView.startRefresh();
    }
}
