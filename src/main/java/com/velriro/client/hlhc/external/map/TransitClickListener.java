/*
 * Switches the route view to transit search, loads the transit policy labels, copies them into
 * policyLabels and shows the list.
 */
package com.velriro.client.hlhc.external.map;

import android.view.View;

import com.velriro.client.hlhc.R;

/**
 * 选择公交
 */
class TransitClickListener implements View.OnClickListener {


  final ViewMode viewMode;

  TransitClickListener(ViewMode viewMode) {

    this.viewMode = viewMode;
  }

  @Override
  public void onClick(View view) {

    viewMode.setSearchType(1);
    // Labels are read from resources only on the first click and reused after.
    if (viewMode.transitPolicyLabels == null) {
      viewMode.transitPolicyLabels = viewMode.context.getResources().getStringArray(R.array.list_TransitPolicy);
    }
    System.arraycopy(viewMode.transitPolicyLabels, 0, viewMode.policyLabels, 0, viewMode.transitPolicyLabels.length);
    viewMode.showList();
  }

}
