/*
 * Opens the activity's sign-up screen, ActionBarTwo_FragmentActivity, when the view is clicked. It
 * does this only if the login check passes and the fragment holds an activity bean.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velriro.client.hlhc.AppContext;
import com.velriro.client.hlhc.activity.ActionBarTwo_FragmentActivity;
import com.velriro.client.hlhc.bean.BundleBean;
import com.velriro.client.hlhc.utils.ShareLoginHelper;

class ActivityDetailClickListener2 implements View.OnClickListener {

    final Activity_Detail_Fragment fragment;

    ActivityDetailClickListener2(Activity_Detail_Fragment activity_detail_fragment) {
        fragment = activity_detail_fragment;
    }

    @Override
    public void onClick(View view) {
        // The login check runs first on every click, even when activityBean is null. Both
        // conditions must hold, otherwise the click does nothing.
        if (ShareLoginHelper.mHelp.checkLoggedIn((AppContext) fragment.appContext, (Context) fragment.context)
                && fragment.activityBean != null) {
            Intent intent = new Intent(fragment.context, ActionBarTwo_FragmentActivity.class);
            BundleBean bundlebean = new BundleBean();
            // The target activity receives a single "bean" extra: a BundleBean of type 2 that
            // wraps the fragment's activity bean.
            bundlebean.setType(2);
            bundlebean.setmBean(fragment.activityBean);
            intent.putExtra("bean", bundlebean);
            fragment.startActivity(intent);
        }
    }
}
