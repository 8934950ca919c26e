/*
 * On dialog cancel, dismisses the view pager fragment's dialog and finishes its activity, and
 * skips both steps if that activity is already finishing.
 */
package com.velriro.client.hlhc.base;

import android.content.DialogInterface;

final class ViewPagerFragmentCancelListener implements DialogInterface.OnCancelListener {
    final BaseViewpagerFragment fragment;

    ViewPagerFragmentCancelListener(BaseViewpagerFragment till1) {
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
