/*
 * Click listener that closes the MyActivitys screen it holds by calling finish on each click.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class MyActivitysFinishClickListener implements View.OnClickListener{
    final  MyActivitys myActivitys;

    MyActivitysFinishClickListener(MyActivitys myActivitys) {
        this.myActivitys = myActivitys;
    }

    @Override
    public void onClick(View view) {
        myActivitys.finish();
    }
}
