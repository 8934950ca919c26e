/*
 * Closes the owning activity when its dialog is cancelled, dismissing the dialog first, but only
 * while the activity's mContext is not already finishing.
 */
package com.velriro.client.hlhc.base;

import android.content.DialogInterface;

final class ActivityCancelListener implements DialogInterface.OnCancelListener {
    final BaseFragmentActivity activity;

    ActivityCancelListener(BaseFragmentActivity till1) {
        activity = till1;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (!activity.mContext.isFinishing()) {
            activity.dismissDialog();
            activity.finish();
        }
    }
}
