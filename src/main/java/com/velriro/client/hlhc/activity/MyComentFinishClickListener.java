/*
 * Click listener that ends the MyComentActivity it holds by calling finish each time the attached
 * view is clicked.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class MyComentFinishClickListener implements View.OnClickListener{
    final  MyComentActivity myComentActivity;

    MyComentFinishClickListener(MyComentActivity myComentActivity) {
        this.myComentActivity = myComentActivity;
    }

    @Override
    public void onClick(View view) {
        myComentActivity.finish();
    }
}
