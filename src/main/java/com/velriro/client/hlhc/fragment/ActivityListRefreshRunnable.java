/*
 * Starts the fragment list's autoRefresh when run. listView must be non-null at that moment.
 */
package com.velriro.client.hlhc.fragment;

class ActivityListRefreshRunnable implements Runnable {

    final ProjectActivitysDetailListFragment fragment;

    ActivityListRefreshRunnable(
            ProjectActivitysDetailListFragment projectactivitysdetaillistfragment) {
        fragment = projectactivitysdetaillistfragment;
    }

    @Override
    public void run() {
        fragment.listView.autoRefresh();
    }
}
