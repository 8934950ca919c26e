/*
 * Runnable that triggers mListView.autoRefresh on MemberDetailActivity, so the pull-to-refresh
 * load can be started from posted or delayed code.
 */
package com.velriro.client.hlhc.activity;

class MemberDetailRefreshRunnable implements Runnable {
    final  MemberDetailActivity memberDetailActivity;

    /**
     * 构造函数
     * @param memberDetailActivity MemberDetailActivity
     */
    MemberDetailRefreshRunnable(MemberDetailActivity memberDetailActivity) {
        this.memberDetailActivity = memberDetailActivity;
    }

    @Override
    public void run() {
        memberDetailActivity.mListView.autoRefresh();
    }
}
