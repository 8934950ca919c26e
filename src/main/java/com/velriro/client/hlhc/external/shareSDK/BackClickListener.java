/*
 * Closes the share screen when the back view is clicked by finishing the ShareActivity passed in.
 */
package com.velriro.client.hlhc.external.shareSDK;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    
    final ShareActivity activity;

    BackClickListener(ShareActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
