/*
 * Click listener that ends the MemberDetailActivity given to its constructor by calling finish on
 * it whenever the attached view is clicked.
 */
package com.velriro.client.hlhc.activity;

import android.view.View;

class MemberDetailFinishClickListener implements View.OnClickListener {
    final MemberDetailActivity memberDetailActivity;

    /**
     * 构造函数
     * @param memberDetailActivity MemberDetailActivity
     */
    MemberDetailFinishClickListener(MemberDetailActivity memberDetailActivity) {
        this.memberDetailActivity = memberDetailActivity;
    }

    @Override
    public void onClick(View view) {
        memberDetailActivity.finish();
    }
}
