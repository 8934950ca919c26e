/*
 * Switches the route view to driving search and opens its policy list.
 */
package com.velriro.client.hlhc.external.map;

import android.view.View;

import com.velriro.client.hlhc.R;

/**
 * 驾车
 */
class DriveClickListener implements View.OnClickListener {

  final ViewMode viewMode;

  DriveClickListener(ViewMode viewMode) {
    this.viewMode = viewMode;
  }

  @Override
  public void onClick(View v) {

    viewMode.setSearchType(2);
    viewMode.drivingPolicyLabels = viewMode.context.getResources().getStringArray(R.array.list_DrivingPolicy);

    // Copies the driving labels over the front of policyLabels, which must be at least as long as
    // the resource array.
    System.arraycopy(viewMode.drivingPolicyLabels, 0, viewMode.policyLabels, 0, viewMode.drivingPolicyLabels.length);

    viewMode.showList();
  }

}
