/*
 * Starts the news fragment's list view refresh when run; listView has to exist by then.
 */
package com.velriro.client.hlhc.fragment;

class NewsRefreshRunnable implements Runnable {
    final Detail_model_news_Fragment newsFragment;

    NewsRefreshRunnable(Detail_model_news_Fragment detail_model_news_fragment) {
        newsFragment = detail_model_news_fragment;
    }

    public void run() {
        newsFragment.listView.startRefresh();
    }
}
