/*
 * Opens a tapped activity in the button-fragment screen. It takes a BundleBean from the fragment
 * and sets type 5, the activity and its title. It then starts the screen with that bean.
 */
package com.velriro.client.hlhc.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.FragmentManagerActivity_Btn;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.utils.AppUtils;

class ProjectActivityItemClickListener implements AdapterView.OnItemClickListener {
    final Detail_model_projectActivity_Fragment projectActivityFragment;

    ProjectActivityItemClickListener(Detail_model_projectActivity_Fragment detail_model_projectActivity_fragment) {
        projectActivityFragment = detail_model_projectActivity_fragment;
    }


    public void onItemClick(AdapterView parent, View view,
                            int position, long id) {
        BundleBean bundleBean = projectActivityFragment.createBundleBean();
        bundleBean.setType(5);
        // The adapter index is the list position minus one, so position 1 reads item 0, which must
        // be an ActivityBean.
        ActivityBean activityBean = (ActivityBean) projectActivityFragment.adapter
                .getItem(position - 1);
        bundleBean.setmBean(activityBean);
        String title = activityBean.getTitle();
        // A blank title falls back to a fixed detail-page title text.
        bundleBean.setTitle(AppUtils.mUtils.isBlank(title) ? "活动详情"
                : title);
        projectActivityFragment.startActivityWithBean(FragmentManagerActivity_Btn.class,
                bundleBean);
    }
}
