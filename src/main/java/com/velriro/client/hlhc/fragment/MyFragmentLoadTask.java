/*
 * Runnable that records action 50 with empty text for the current member's id, then starts the
 * profile refresh view.
 */
package com.velriro.client.hlhc.fragment;

class MyFragmentLoadTask implements Runnable {

    final MyFragment owner;

    MyFragmentLoadTask(MyFragment myfragment) {
        owner = myfragment;
    }

    @Override
    public void run() {
        owner.recordAction(null, 50, "",
                owner.app.session.getMember().getId());
        owner.refreshView.startRefresh();
    }
}
