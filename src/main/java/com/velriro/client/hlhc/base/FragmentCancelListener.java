/*
 * On dialog cancel, dismisses the BaseFragment's dialog and finishes its activity, and does
 * nothing when that activity is already finishing.
 */
package com.velriro.client.hlhc.base;

import android.content.DialogInterface;

final class FragmentCancelListener implements DialogInterface.OnCancelListener {
    final BaseFragment fragment;

    FragmentCancelListener(BaseFragment till1) {
        fragment = till1;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (!fragment.activity.isFinishing()) {
            fragment.dismissDialog();
            fragment.activity.finish();
        }

    }
}
