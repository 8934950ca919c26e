/*
 * Handles taps on the collected activities list: an opened row is closed, otherwise the index is
 * logged and, for a non-null ActivityBean, the fragment opens FragmentManagerActivity_Btn_three
 * with 1, the bean's title and the bean.
 */
package com.velriro.client.hlhc.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.FragmentManagerActivity_Btn_three;
import com.velriro.client.hlhc.bean.ActivityBean;

/**
 * 收藏活动列表的条目点击：条目处于打开状态时先关闭，否则进入活动页面
 */

class CollectTCEvenItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final MyCollectTCEvenFragment owner;

    CollectTCEvenItemClickListener(MyCollectTCEvenFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        // Adapter indexes are the list position minus one, so tapping position 3 works on item 2.
        if (owner.adapter.isItemOpened(position - 1))
            owner.adapter.closeItem(position - 1);
        else {
            owner.log((new StringBuilder("pos---")).append(position - 1).toString());
            ActivityBean bean = (ActivityBean) owner.adapter
                    .getItem(position - 1);
            if (bean != null)
                owner.openFragmentActivity(FragmentManagerActivity_Btn_three.class, 1, bean.getTitle(), bean);
        }
    }
}
