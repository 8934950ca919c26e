/*
 * Opens the detail page for a tapped activity row in FragmentManagerActivity_Btn. The tapped bean
 * is packed into a type-5 bundle together with a page title.
 */
package com.velriro.client.hlhc.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.FragmentManagerActivity_Btn;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.utils.AppUtils;

class ActivityListItemClickListener implements AdapterView.OnItemClickListener {

    final ProjectActivitysDetailListFragment fragment;

    ActivityListItemClickListener(
            ProjectActivitysDetailListFragment projectactivitysdetaillistfragment) {
        fragment = projectactivitysdetaillistfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        BundleBean bundlebean = fragment.createBundleBean();
        bundlebean.setType(5);
        // The position is shifted down by one before the adapter lookup, so a tap at position 1
        // reads item 0.
        ActivityBean activitybean = (ActivityBean) fragment.adapter.getItem(i - 1);
        bundlebean.setmBean(activitybean);
        String s = activitybean.getTitle();
        // A blank title falls back to a fixed detail heading, so the next page always receives a
        // title.
        if (AppUtils.mUtils.isBlank(s))
            s = "活动详情";
        bundlebean.setTitle(s);
        fragment.startActivityWithBundle(FragmentManagerActivity_Btn.class, bundlebean);
    }
}
