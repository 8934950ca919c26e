/*
 * Refreshes the search screen's lists: message 1002 loads the hot-word grid from mGridList, and
 * message 1001 loads the history list from mHistories.
 */
package com.velriro.client.hlhc.activity;

import android.os.Handler;
import android.os.Message;

class SearchHandler implements Handler.Callback {
    final SearchActivity activity;
    SearchHandler(SearchActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1002) {
            // The null checks drop a refresh that arrives before the adapter exists.
            if (activity.mGridAdpater != null) activity.mGridAdpater.setItems(activity.mGridList, false);
        } else if (msg.what == 1001) {
            if (activity.mListAdpater != null) activity.mListAdpater.setItems(activity.mHistories, false);
        }
        return false;
    }



}
