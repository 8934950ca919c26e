/*
 * Click handler that opens XunweiDetailActivity for the CityStrategy captured at construction,
 * using the adapter's context.
 */
package com.velriro.client.hlhc.adapter;

import android.content.Intent;
import android.view.View;

import com.velriro.client.hlhc.activity.XunweiDetailActivity;
import com.velriro.client.hlhc.bean.CityStrategy;

class StrategyClickListener implements View.OnClickListener {
    final CityStrategyAdapter host;
    private final CityStrategy strategy;

    StrategyClickListener(CityStrategyAdapter host, CityStrategy strategy) {
        this.host = host;
        this.strategy = strategy;
    }

    @Override
    public void onClick(View v) {
        final Intent i = new Intent(host.context, XunweiDetailActivity.class);
        // The whole bean travels as the "bean" extra, which requires CityStrategy to be
        // Serializable or Parcelable for this putExtra call to compile.
        i.putExtra("bean", strategy);
        host.context.startActivity(i);
    }
}
