/*
 * Stores the tapped row's policy for the current search mode, then hides the list and reruns the
 * search.
 */
package com.velriro.client.hlhc.external.map;

import android.view.View;
import android.widget.AdapterView;

class PolicyItemClickListener implements AdapterView.OnItemClickListener {

  final ViewMode viewMode;

  PolicyItemClickListener(ViewMode viewMode) {

    this.viewMode = viewMode;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    // Walking mode (3) stores no policy but still searches.
    if (viewMode.searchType == 1) {
      viewMode.transitPolicy = viewMode.transitPolicies[position];
    } else if (viewMode.searchType == 2) { // 查询驾车
      viewMode.drivingPolicy = viewMode.drivingPolicies[position];
    }
    viewMode.hideList();
    viewMode.search();
  }
}
