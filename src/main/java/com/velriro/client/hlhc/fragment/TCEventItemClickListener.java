/*
 * Opens a tapped event from the event list in FragmentManagerActivity_Btn_three. The event is
 * wrapped in a BundleBean of type 1 that carries the event's title.
 */
package com.velriro.client.hlhc.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.FragmentManagerActivity_Btn_three;
import com.velriro.client.hlhc.bean.ActivityBean;
import com.velriro.client.hlhc.bean.BaseBean;
import com.velriro.client.hlhc.bean.BundleBean;

/**
 * 列表数据点击事件
 */
class TCEventItemClickListener implements AdapterView.OnItemClickListener {
    TCEventItemClickListener(TCEventFragment fragment) {
        this.fragment=fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BundleBean bean = this.fragment.createBundleBean();
        // The adapter index is the list position minus one, so position 5 reads item 4. The same
        // item is cast to both BaseBean and ActivityBean, so every adapter item must be an
        // ActivityBean.
        bean.setmBean((BaseBean)this.fragment.adapter.getItem(position - 1));
        bean.setTitle(((ActivityBean)this.fragment.adapter.getItem(position - 1)).getTitle());
        bean.setType(1);
       this.fragment.goActivityWithBean(FragmentManagerActivity_Btn_three.class,bean);
    }

    final TCEventFragment fragment;
}
