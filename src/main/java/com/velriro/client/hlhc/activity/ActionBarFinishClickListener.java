/*
 * Click handler that closes the ActionBarTwo_FragmentActivity it was built with. Each click calls
 * finish on that activity, so the attached view works as a close control for that screen.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class ActionBarFinishClickListener implements View.OnClickListener {
    final  ActionBarTwo_FragmentActivity actionBarTwoFragmentActivity;

    /**
     * 构造函数
     * @param actionBarTwoFragmentActivity ActionBarTwo_FragmentActivity
     */
    ActionBarFinishClickListener(ActionBarTwo_FragmentActivity actionBarTwoFragmentActivity) {
        this.actionBarTwoFragmentActivity = actionBarTwoFragmentActivity;
    }

    @Override
    public void onClick(View view) {
        actionBarTwoFragmentActivity.finish();
    }
}
