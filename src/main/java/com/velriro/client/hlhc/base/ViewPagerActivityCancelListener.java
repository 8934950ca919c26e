/*
 * On dialog cancel, finishes the BaseViewPagerFragmentActivity at once, with no finishing check
 * and no dialog dismissal.
 */
package com.velriro.client.hlhc.base;

import android.content.DialogInterface;

final class ViewPagerActivityCancelListener implements DialogInterface.OnCancelListener {
    final BaseViewPagerFragmentActivity activity;

    ViewPagerActivityCancelListener(BaseViewPagerFragmentActivity till1) {
        activity = till1;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
