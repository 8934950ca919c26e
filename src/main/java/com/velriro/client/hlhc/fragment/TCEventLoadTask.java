/*
 * Runnable that shows the progress dialog and requests the event's detail and member list. Their
 * results arrive on the fragment's handler as codes 11 and 201.
 */
package com.velriro.client.hlhc.fragment;

import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.Member;

class TCEventLoadTask implements Runnable {
    TCEventLoadTask(TCEvent_Detail fragment) {
        this.fragment=fragment;
    }

    public void run() {
        this.fragment.dialog.show();
        if (this.fragment.activityBean != null) {
            this.fragment.netManager.getActivityDetail(this.fragment.handler, this.fragment.buildEventParams(), ActivityBean.class, 11);
            // Each request gets its own parameters from buildEventParams, and the member request
            // is also given the fragment's photos list.
            this.fragment.netManager.getActivityMembers(this.fragment.handler, this.fragment.photos, this.fragment.buildEventParams(), Member.class, 201);
        }
    }

    final TCEvent_Detail fragment;
}
