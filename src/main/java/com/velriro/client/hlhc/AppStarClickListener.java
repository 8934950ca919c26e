/*
 * Lets a tap on the attached view skip straight to the activity's next page.
 */
package com.velriro.client.hlhc;

import android.view.View;

class AppStarClickListener implements View.OnClickListener {

    final AppStarActivity activity;

    AppStarClickListener(AppStarActivity appStarActivity) {
        this.activity = appStarActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.enterNextPage();
    }
}
