/*
 * Opens MemberDetailActivity for the member behind one shake result; the adapter is used only for
 * its context, which builds the intent and starts the activity.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Intent;
import android.view.View;

import com.velriro.client.hlhc.activity.MemberDetailActivity;
import com.velriro.client.hlhc.bean.ShakeBean;

/**
 * ====================================
 * 摇结果列表条目点击事件的监听器
 */
class ShakeItemClickListener implements View.OnClickListener {

    /**
     * 外部类对象
     *
     */
    final ShakeResultAdapter adapter;
    /**
     * 摇结果对象
     */
    private final ShakeBean bean;

    ShakeItemClickListener(final ShakeResultAdapter shakeResultAdapter, ShakeBean bean) {
        this.adapter = shakeResultAdapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // 打开指定条目成员的详情信息
        Intent intent = new Intent(adapter.context, MemberDetailActivity.class);
        // The member's id and name are sent as the "id" and "name" extras, read from the bean
        // captured when the row was bound.
        intent.putExtra("id", bean.getMemberId());
        intent.putExtra("name", bean.getMemberName());
        adapter.context.startActivity(intent);
    }

}
