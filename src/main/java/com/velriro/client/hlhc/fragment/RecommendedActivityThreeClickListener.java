/*
 * Opens FragmentManagerActivity_Btn_three for one ActivityBean. It builds a BundleBean through the
 * fragment, sets the bean, its title and type 1, and starts the screen with startActivityWithBean.
 */
package com.velriro.client.hlhc.fragment;

import android.view.View;

import com.velriro.client.hlhc.activity.FragmentManagerActivity_Btn_three;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BundleBean;

class RecommendedActivityThreeClickListener implements View.OnClickListener {

    final Detail_model_recomended_Fragment fragment;
    private final ActivityBean activityBean;

    RecommendedActivityThreeClickListener(Detail_model_recomended_Fragment detail_model_recomended_fragment, ActivityBean activitybean) {
        super();
        fragment = detail_model_recomended_fragment;
        activityBean = activitybean;
    }

    @Override
    public void onClick(View view) {
        BundleBean bundlebean = fragment.createBundleBean();
        bundlebean.setmBean(activityBean);
        // The title is copied exactly as it is, with no default for a blank one.
        bundlebean.setTitle(activityBean.getTitle());
        bundlebean.setType(1);
        fragment.startActivityWithBean(FragmentManagerActivity_Btn_three.class, bundlebean);
    }
}
