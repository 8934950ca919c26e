/*
 * Starts the photos fragment's list view refresh when run; listView must already exist.
 */
package com.velriro.client.hlhc.fragment;

class PhotosRefreshRunnable implements Runnable {
    final Detail_model_photos_Fragment photosFragment;

    PhotosRefreshRunnable(Detail_model_photos_Fragment detail_model_photos_fragment) {
        photosFragment = detail_model_photos_fragment;
    }

    public void run() {
        photosFragment.listView.startRefresh();
    }
}
