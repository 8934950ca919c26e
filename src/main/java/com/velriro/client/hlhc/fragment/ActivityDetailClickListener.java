/*
 * Opens the activity detail screen for one ActivityBean when its view is clicked. It fills a
 * BundleBean from the fragment and passes it to startActivityWithBean, with
 * FragmentManagerActivity_Btn as the target screen.
 */
package com.velriro.client.hlhc.fragment;

import android.view.View;

import com.velriro.client.hlhc.activity.FragmentManagerActivity_Btn;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.utils.AppUtils;

class ActivityDetailClickListener implements View.OnClickListener {

    final Detail_model_recomended_Fragment fragment;
    /**
     * Set once at construction, so each listener always opens the bean it was built for.
     */
    private final ActivityBean activityBean;

    ActivityDetailClickListener(Detail_model_recomended_Fragment detail_model_recomended_fragment, ActivityBean activitybean) {
        super();
        fragment = detail_model_recomended_fragment;
        activityBean = activitybean;
    }

    @Override
    public void onClick(View view) {
        BundleBean bundlebean = fragment.createBundleBean();
        bundlebean.setType(5);
        bundlebean.setmBean(activityBean);
        String title = activityBean.getTitle();
        // A blank title is replaced by a fixed default text, so the next screen never gets an
        // empty title.
        if (AppUtils.mUtils.isBlank(title)) {
            title = "活动详情";
        }
        bundlebean.setTitle(title);
        fragment.startActivityWithBean(FragmentManagerActivity_Btn.class, bundlebean);
    }
}
