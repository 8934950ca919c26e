/*
 * Click listener whose onClick has an empty body, so clicks on its view have no effect.
 */
package com.velriro.client.hlhc.external.map;

import android.view.View;

/**
 * 上一个、下一个按钮的点击监听，不做任何处理
 */
class EmptyClickListener implements View.OnClickListener {

  final ViewUIBtn viewUIBtn;

  EmptyClickListener(ViewUIBtn viewUIBtn) {

    this.viewUIBtn = viewUIBtn;
  }

  @Override
  public void onClick(View v) {
  }
}
