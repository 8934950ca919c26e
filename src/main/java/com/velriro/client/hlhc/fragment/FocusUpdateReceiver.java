/*
 * Reloads the focus list when either of two broadcast actions arrives, by calling the fragment's
 * onRefresh; all other actions are ignored.
 */
package com.velriro.client.hlhc.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FocusUpdateReceiver extends BroadcastReceiver {
    final Detail_model_focuse_Fragment focusFragment ;

    FocusUpdateReceiver(Detail_model_focuse_Fragment detail_model_focuse_fragment) {
        focusFragment  = detail_model_focuse_fragment;
    }

    public void onReceive(Context context, Intent intent) {
        // Both actions trigger the same full refresh through onRefresh.
        if (("com.velriro.lhxs.action.focus".equals(intent.getAction()))
                || ("com.velriro.lhxs.action.save".equals(intent.getAction())))
            focusFragment.onRefresh();
    }
}
