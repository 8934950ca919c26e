/*
 * Forwards a click to the activity's current fragment by calling execute when that fragment
 * implements OnDelayedCallback. With any other fragment, or with none, the click does nothing.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class ActionBarTwoNextListener implements View.OnClickListener {
    /**
     * The fragment is read from this activity at click time, so whichever fragment is current then
     * is the one called.
     */
    final ActionBarTwo_FragmentActivity activity;

    ActionBarTwoNextListener(ActionBarTwo_FragmentActivity actionBarTwo_FragmentActivity) {
        this.activity = actionBarTwo_FragmentActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.activity.mFragment != null && (this.activity.mFragment instanceof ActionBarTwo_FragmentActivity.OnDelayedCallback)) {
            ((ActionBarTwo_FragmentActivity.OnDelayedCallback) this.activity.mFragment).execute();
        }
    }
}
