/*
 * Click listener that ends the GPZFragmentActivity passed to its constructor by calling finish on
 * it when the attached view is clicked.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

/**
 * 关闭按钮点击时的处理
 */
class FinishClickListener implements View.OnClickListener {
    final GPZFragmentActivity gpzFragmentActivity;

    /**
     * 构造方法
     * @param gpzFragmentActivity GPZFragmentActivity
     */
    FinishClickListener(GPZFragmentActivity gpzFragmentActivity) {
        this.gpzFragmentActivity = gpzFragmentActivity;
    }

    @Override
    public void onClick(View view) {
        gpzFragmentActivity.finish();
    }
}
