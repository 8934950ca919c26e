/*
 * Click listener that opens SearchActivity through goActivtiy on the GPZFragmentActivity it holds,
 * the same call MainActionClickListener makes for types 101 and 102.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

/**
 * 搜索按钮点击时的事件
 */
class SearchClickListener implements View.OnClickListener {
    final  GPZFragmentActivity gpzFragmentActivity;

    /**
     * 构造函数
     * @param gpzFragmentActivity  GPZFragmentActivity
     */
    SearchClickListener(GPZFragmentActivity gpzFragmentActivity) {
        this.gpzFragmentActivity = gpzFragmentActivity;
    }

    @Override
    public void onClick(View view) {
        gpzFragmentActivity.goActivtiy(SearchActivity.class);
    }
}
