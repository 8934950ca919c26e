/*
 * Starts the project activity fragment's list view refresh when run; the list view must already
 * exist at that point.
 */
package com.velriro.client.hlhc.fragment;

class ProjectActivityRefreshRunnable implements Runnable {
    final Detail_model_projectActivity_Fragment projectActivityFragment;

    ProjectActivityRefreshRunnable(Detail_model_projectActivity_Fragment detail_model_projectActivity_fragment) {
        projectActivityFragment = detail_model_projectActivity_fragment;
    }

    public void run() {
        projectActivityFragment.listView.startRefresh();
    }
}
