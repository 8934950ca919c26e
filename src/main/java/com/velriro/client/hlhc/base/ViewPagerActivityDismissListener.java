/*
 * When the view pager activity's popup is dismissed, its mPopupWindow field is cleared to null so
 * the activity stops holding it.
 */
package com.velriro.client.hlhc.base;

import android.widget.PopupWindow;

final class ViewPagerActivityDismissListener implements PopupWindow.OnDismissListener {
    final BaseViewPagerFragmentActivity activity;

    ViewPagerActivityDismissListener(BaseViewPagerFragmentActivity till1) {
        activity = till1;
    }

    @Override
    public void onDismiss() {
        if (activity.mPopupWindow != null) {
            activity.mPopupWindow = null;
        }
    }
}
