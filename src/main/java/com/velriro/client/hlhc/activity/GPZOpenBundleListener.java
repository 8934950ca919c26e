/*
 * Opens ActionBarTwo_FragmentActivity for the loaded shop. The bean is wrapped in a BundleBean of
 * type 4 and passed as one "bean" extra that carries both the type and the bean. Nothing happens
 * while mBean is null.
 */
package com.velriro.client.hlhc.activity;

import android.content.Intent;
import android.view.View;

import com.velriro.client.hlhc.bean.BundleBean;

class GPZOpenBundleListener implements View.OnClickListener {
    final GPZDetailActivity activity;

    GPZOpenBundleListener(GPZDetailActivity gPZDetailActivity) {
        this.activity = gPZDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.activity.mBean != null) {
            Intent intent = new Intent(this.activity.mContext, ActionBarTwo_FragmentActivity.class);
            BundleBean bundleBean = new BundleBean();
            bundleBean.setType(4);
            bundleBean.setmBean(this.activity.mBean);
            intent.putExtra("bean", bundleBean);
            this.activity.startActivity(intent);
        }
    }
}
