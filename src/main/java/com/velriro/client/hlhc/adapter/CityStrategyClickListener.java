/*
 * Opens XunweiDetailActivity for one strategy tile, passing the captured CityStrategy as the
 * "bean" extra. The adapter is kept only for its context, which builds the intent and starts the
 * activity.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Intent;
import android.view.View;

import com.velriro.client.hlhc.activity.XunweiDetailActivity;
import com.velriro.client.hlhc.bean.CityStrategy;

/**
 * 寻味条目点击事件监听器
 */
class CityStrategyClickListener implements View.OnClickListener {
    /**
     * 策略对象
     */
    private final CityStrategy strategy;

    /**
     * 外部类对象
     *
     */
    final CityStrategyAdapter adapter;

    /**
     * Captures one tile's strategy at bind time, so a click opens the item the tile showed when it
     * was bound.
     */
    CityStrategyClickListener(CityStrategyAdapter cityStrategyAdapter, CityStrategy strategy) {
        this.adapter = cityStrategyAdapter;
        this.strategy = strategy;
    }

    @Override
    public void onClick(View v) {
        // 跳转到 寻味 的详情
        Intent intent = new Intent(adapter.context, XunweiDetailActivity.class);
        intent.putExtra("bean", strategy);
        adapter.context.startActivity(intent);
    }

}
