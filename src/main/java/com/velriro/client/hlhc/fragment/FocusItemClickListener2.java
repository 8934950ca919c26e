/*
 * Handles taps on the focus list: an opened row is closed, otherwise for type 101 it opens
 * GPZDetailActivity with type 301 and the row's Commonbean.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.GPZDetailActivity;
import com.velriro.client.hlhc.bean.Commonbean;

/**
 * 关注列表的条目点击：条目处于打开状态时先关闭，否则按类型进入详情
 */

class FocusItemClickListener2 implements android.widget.AdapterView.OnItemClickListener {

    final MyFocusFragment owner;

    FocusItemClickListener2(MyFocusFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        // position - 1 maps list position 1 to adapter item 0.
        if (owner.adapter.isItemOpened(position - 1))
            owner.adapter.closeItem(position - 1);
        else {
            Intent intent = null;
            // For any type other than 101 the intent stays null and the tap does nothing.
            if (owner.type == 101) {
                intent = new Intent(owner.context, GPZDetailActivity.class);
                intent.putExtra("type", 301);
                intent.putExtra("bean", (Commonbean) owner.adapter.getItem(position - 1));
            }
            if (intent != null)
                owner.startActivity(intent);
        }
    }
}
