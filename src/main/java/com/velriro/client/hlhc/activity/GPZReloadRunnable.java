/*
 * Reloads the shop detail: returns the pager to its first page and, when a shop bean is present,
 * shows the progress dialog and requests the shop detail for that shop id. The member id is added
 * to the request only when the user is logged in.
 */
package com.velriro.client.hlhc.activity;

import com.velriro.client.hlhc.bean.Commonbean;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class GPZReloadRunnable implements Runnable {
    final GPZDetailActivity activity;

    GPZReloadRunnable(GPZDetailActivity gPZDetailActivity) {
        this.activity = gPZDetailActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        // false switches pages at once, without a smooth scroll.
        this.activity.pager.setCurrentItem(0, false);
        // Called directly so the adapter learns page 0 is selected even if the pager was already
        // on it and fires no change callback.
        this.activity.mAdapter.onPageSelected(0);
        if (this.activity.mBean != null) {
            this.activity.mDialog.show();
            List<BasicNameValuePair> arrayList = new ArrayList<>();
            if (this.activity.app.isLogin) {
                arrayList.add(new BasicNameValuePair("memberId", new StringBuilder(String.valueOf(this.activity.app.loginUser.getMember().getId())).toString()));
            }
            arrayList.add(new BasicNameValuePair("shopId", new StringBuilder(String.valueOf(this.activity.mBean.getId())).toString()));
            this.activity.mAbsHttpHelp.getShopDetail(this.activity.mHandler, arrayList, Commonbean.class, 11);
        }
    }
}
