/*
 * Handles taps on the collected-goods list: a row the adapter reports as opened is closed instead
 * of navigated, and any other row opens ProduceDetailActivity with its Commonbean as the bean
 * extra.
 */
package com.velriro.client.hlhc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.client.hlhc.activity.ProduceDetailActivity;
import com.velriro.client.hlhc.bean.Commonbean;

/**
 * 收藏商品列表的条目点击：条目处于打开状态时先关闭，否则进入商品详情
 */

class CollectGoodsItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final MyCollectGoodsFragment owner;

    CollectGoodsItemClickListener(MyCollectGoodsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        // The list position is shifted by one before reaching the adapter, so a tap at position 1
        // checks and opens adapter item 0.
        if (owner.adapter.isItemOpened(position - 1))
            owner.adapter.closeItem(position - 1);
        else {
            Intent intent = new Intent(owner.activity, ProduceDetailActivity.class);
            intent.putExtra("bean", (Commonbean) owner.adapter.getItem(position - 1));
            owner.startActivity(intent);
        }
    }
}
