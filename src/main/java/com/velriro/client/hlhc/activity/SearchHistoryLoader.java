/*
 * Runnable that reloads search history through findHistoryData and prints the stack trace if the
 * database read throws.
 */
package com.velriro.client.hlhc.activity;

import com.lidroid.xutils.exception.DbException;

class SearchHistoryLoader implements Runnable {
    final SearchActivity activity;

    SearchHistoryLoader(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.findHistoryData();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
