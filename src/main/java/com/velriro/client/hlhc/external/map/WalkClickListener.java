/*
 * Switches to walking search and runs it, hiding the policy list.
 */
package com.velriro.client.hlhc.external.map;

import android.view.View;

/**
 * 步行
 */
class WalkClickListener implements View.OnClickListener {

  final ViewMode viewMode;

  WalkClickListener(ViewMode viewMode) {

    this.viewMode = viewMode;
  }

  @Override
  public void onClick(View view) {
    // A repeat tap while already walking starts no new search.
    if (viewMode.searchType != 3) {
      viewMode.hideList();
      viewMode.setSearchType(3);
      viewMode.search();
    }
  }

}
