/*
 * When the activity's popup is dismissed, its mPopupWindow field is set back to null so the
 * activity no longer holds that popup.
 */
package com.velriro.client.hlhc.base;

import android.widget.PopupWindow;

final class ActivityPopupDismissListener implements PopupWindow.OnDismissListener {
    final BaseFragmentActivity activity;

    ActivityPopupDismissListener(BaseFragmentActivity till1) {
        activity = till1;
    }

    @Override
    public void onDismiss() {
        if (activity.mPopupWindow != null) {
            activity.mPopupWindow = null;
        }
    }
}
