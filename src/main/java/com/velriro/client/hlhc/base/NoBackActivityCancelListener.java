/*
 * On dialog cancel, finishes the BaseNoBackFragmentActivity straight away, with no finishing check
 * and no dialog dismissal first.
 */
package com.velriro.client.hlhc.base;

import android.content.DialogInterface;

final class NoBackActivityCancelListener implements DialogInterface.OnCancelListener {
    final BaseNoBackFragmentActivity activity;

    NoBackActivityCancelListener(BaseNoBackFragmentActivity till1) {
        activity = till1;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
