/*
 * On click, shows the activity's dialog and then asks the activity to request the current
 * location.
 */
package com.velriro.client.hlhc.external.map;

import android.view.View;

/**
 * 定位监听
 */
class LocateClickListener implements View.OnClickListener {

  final ViewUIBtn viewUIBtn;

  LocateClickListener(ViewUIBtn viewUIBtn) {
    this.viewUIBtn = viewUIBtn;
  }

  @Override
  public void onClick(View v) {
    viewUIBtn.mapActivity.getmDialog().show();
    viewUIBtn.mapActivity.requestLocation();
  }


}
