/*
 * Runnable that starts mListView's automatic refresh on MyComentActivity when it is run.
 */
package com.velriro.client.hlhc.activity;

class MyComentRefreshRunnable implements Runnable {
    final  MyComentActivity myComentActivity;

    MyComentRefreshRunnable(MyComentActivity myComentActivity) {
        this.myComentActivity = myComentActivity;
    }

    @Override
    public void run() {
        myComentActivity.mListView.autoRefresh();
    }
}
