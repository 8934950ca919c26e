/*
 * Loads the hot-word string array from resources into mGridList and sends message 1002 so
 * SearchHandler refreshes the grid; an empty array sends nothing and leaves the grid as it was.
 */
package com.velriro.client.hlhc.activity;

import com.velriro.client.hlhc.R;

import java.util.Arrays;

class SearchHotWordsLoader implements Runnable {
    final SearchActivity activity;

    SearchHotWordsLoader(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 热词
        String[] category = activity.getResources().getStringArray(R.array.search_hot_world);
        if (category != null && category.length > 0) {
            activity.mGridList = Arrays.asList(category);
            activity.mHandler.sendEmptyMessage(1002);// 刷新热词GridView
        }
    }
}
