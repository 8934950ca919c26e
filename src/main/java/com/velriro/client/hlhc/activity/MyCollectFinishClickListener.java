/*
 * Click listener that closes the MyCollectActivity given to its constructor by calling finish
 * whenever the attached view is clicked.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class MyCollectFinishClickListener implements View.OnClickListener {
    final  MyCollectActivity myCollectActivity;

    MyCollectFinishClickListener(MyCollectActivity myCollectActivity) {
        this.myCollectActivity = myCollectActivity;
    }

    @Override
    public void onClick(View view) {
        myCollectActivity.finish();
    }
}
