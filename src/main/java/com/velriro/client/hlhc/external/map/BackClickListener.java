/*
 * Closes the map activity when the attached view is clicked, by calling finish on it.
 */
package com.velriro.client.hlhc.external.map;

import android.view.View;

/**
 * 点击关闭当前页面
 */
class BackClickListener implements View.OnClickListener {

  final MapFragmentActivity activity;

  BackClickListener(MapFragmentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
